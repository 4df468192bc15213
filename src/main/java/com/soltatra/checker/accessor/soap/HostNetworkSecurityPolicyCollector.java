/*
 * Writes the promiscuous-mode, forged-transmit and MAC-change flags of a HostNetworkSecurityPolicy
 * under "<parentKey>.HostNetworkSecurityPolicy", omitting each flag that is null.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostNetworkSecurityPolicy;

public class HostNetworkSecurityPolicyCollector extends AbstractVmwareCollector {

	public HostNetworkSecurityPolicyCollector() {
		super(HostNetworkSecurityPolicy.class);
	}

	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostNetworkSecurityPolicy";
		if (source instanceof HostNetworkSecurityPolicy) {
			HostNetworkSecurityPolicy hostNetworkSecurityPolicy =  (HostNetworkSecurityPolicy) source;

			Boolean allowPromiscuous = hostNetworkSecurityPolicy.getAllowPromiscuous();
			if (null != allowPromiscuous) {
				// A null flag gets no key at all. A reader therefore sees a missing key rather
				// than the text "null", and must not read that absence as "false".
				doPut(curKey + ".AllowPromiscuous", "" + allowPromiscuous);
			}

			Boolean forgedTransmits = hostNetworkSecurityPolicy.getForgedTransmits();
			if (null != forgedTransmits) {
				doPut(curKey + ".ForgedTransmits", "" + forgedTransmits);
			}

			Boolean macChanges = hostNetworkSecurityPolicy.getMacChanges();
			if (null != macChanges) {
				doPut(curKey + ".MacChanges", "" + macChanges);
			}

		}
	}

}
