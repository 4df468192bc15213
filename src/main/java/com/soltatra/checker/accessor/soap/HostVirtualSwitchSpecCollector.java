package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostNetworkPolicy;
import com.vmware.vim25.HostVirtualSwitchBridge;
import com.vmware.vim25.HostVirtualSwitchSpec;

/**
 * Collects data on HostVirtualSwitchSpec
 * 
 */
public class HostVirtualSwitchSpecCollector extends AbstractVmwareCollector {
	public HostVirtualSwitchSpecCollector() {
		super(HostVirtualSwitchSpec.class);
	}

	/**
	 * Collects data on HostVirtualSwitchSpec
	 * 
	 * @param source
	 *            Object to collect data from
	 * @param parentKey
	 *            Parent of the source
	 */
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + "." + "HostVirtualSwitchSpec";

		if (source instanceof HostVirtualSwitchSpec) {
			HostVirtualSwitchSpec hvs = (HostVirtualSwitchSpec) source;

			// Bridge (HostVirtualSwitchBridge)
			HostVirtualSwitchBridge bridge = hvs.getBridge();
			// The bridge and the policy are dispatched under curKey, so their own collectors are
			// what add the distinguishing segments.
			doCollect(bridge, curKey);

			// Mtu (integer)
			Integer mtu = hvs.getMtu();
			if (null != mtu) {
				doPut(curKey + ".Mtu", "" + mtu);
			}

			// NumPorts (integer)
			int numPorts = hvs.getNumPorts();
			// NumPorts is a primitive int, so it is always written, even when Mtu is absent.
			doPut(curKey + ".NumPorts", "" + numPorts);

			// Policy (HostNetworkPolicy)
			HostNetworkPolicy policy = hvs.getPolicy();
			doCollect(policy, curKey);

		}
	}
}
