/*
 * Hands the teaming, offload, security and shaping policies of a HostNetworkPolicy to doCollect,
 * all at "<parentKey>.HostNetworkPolicy", and writes no values of its own.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostNetOffloadCapabilities;
import com.vmware.vim25.HostNetworkPolicy;
import com.vmware.vim25.HostNetworkSecurityPolicy;
import com.vmware.vim25.HostNetworkTrafficShapingPolicy;
import com.vmware.vim25.HostNicTeamingPolicy;

public class HostNetworkPolicyCollector extends AbstractVmwareCollector {

	public HostNetworkPolicyCollector() {
		super(HostNetworkPolicy.class);
	}

	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostNetworkPolicy";
		if (source instanceof HostNetworkPolicy) {
			HostNetworkPolicy hostNetworkPolicy =  (HostNetworkPolicy) source;

			HostNicTeamingPolicy nicTeaming = hostNetworkPolicy.getNicTeaming();
			doCollect(nicTeaming, curKey);

			HostNetOffloadCapabilities offloadPolicy = hostNetworkPolicy.getOffloadPolicy();
			// The four objects have different types, so sharing curKey works only while their
			// handlers add distinct suffixes. A second field of one of these types would need its
			// own branch, like ".Console" for route configs.
			doCollect(offloadPolicy, curKey);

			HostNetworkSecurityPolicy security = hostNetworkPolicy.getSecurity();
			doCollect(security, curKey);

			HostNetworkTrafficShapingPolicy shapingPolicy = hostNetworkPolicy.getShapingPolicy();
			doCollect(shapingPolicy, curKey);

		}
	}

}
