/*
 * Writes the three offload flags of a HostNetOffloadCapabilities under
 * "<parentKey>.HostNetOffloadCapabilities" as "true" or "false", leaving out each flag that is
 * null.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostNetOffloadCapabilities;

public class HostNetOffloadCapabilitiesCollector extends AbstractVmwareCollector {

	public HostNetOffloadCapabilitiesCollector() {
		super(HostNetOffloadCapabilities.class);
	}

	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostNetOffloadCapabilities";
		// HostNetworkPolicyCollector passes its offload policy to doCollect at its own key, so
		// with parentKey "p.HostNetworkPolicy" the checksum flag becomes
		// "p.HostNetworkPolicy.HostNetOffloadCapabilities.CsumOffload".
		if (source instanceof HostNetOffloadCapabilities) {
			HostNetOffloadCapabilities hostNetOffloadCapabilities =  (HostNetOffloadCapabilities) source;

			Boolean csumOffload = hostNetOffloadCapabilities.getCsumOffload();
			if (null != csumOffload) {
				doPut(curKey + ".CsumOffload", "" + csumOffload);
			}

			Boolean tcpSegmentation = hostNetOffloadCapabilities.getTcpSegmentation();
			if (null != tcpSegmentation) {
				doPut(curKey + ".TcpSegmentation", "" + tcpSegmentation);
			}

			Boolean zeroCopyXmit = hostNetOffloadCapabilities.getZeroCopyXmit();
			if (null != zeroCopyXmit) {
				doPut(curKey + ".ZeroCopyXmit", "" + zeroCopyXmit);
			}

		}
	}

}
