/*
 * Flattens a HostNicTeamingPolicy. Its nested failure criteria and NIC order objects are handed to
 * doCollect with curKey as their parent key. After that, its four scalar settings are written
 * directly when non-null.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostNicFailureCriteria;
import com.vmware.vim25.HostNicOrderPolicy;
import com.vmware.vim25.HostNicTeamingPolicy;

public class HostNicTeamingPolicyCollector extends AbstractVmwareCollector {
	
	public HostNicTeamingPolicyCollector() {
		super(HostNicTeamingPolicy.class);
	}
	
	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostNicTeamingPolicy"; 
		
		if(source instanceof HostNicTeamingPolicy) {
			HostNicTeamingPolicy hostNicTeamingPolicy = (HostNicTeamingPolicy) source; 
			HostNicFailureCriteria failureCriteria = hostNicTeamingPolicy.getFailureCriteria();
			// Nested objects are passed to doCollect first, failure criteria and then NIC order,
			// before any scalar field of this policy is written.
			this.doCollect(failureCriteria, curKey);
			HostNicOrderPolicy nicOrder = hostNicTeamingPolicy.getNicOrder();
			this.doCollect(nicOrder, curKey);
			Boolean notifySwitches = hostNicTeamingPolicy.getNotifySwitches();
			
			if(null != notifySwitches) {
				this.doPut(curKey + ".NotifySwitches", "" + notifySwitches);
			}
			
			// Policy is a String and is stored as is, while the Boolean fields are stored as
			// "true" or "false".
			String policy = hostNicTeamingPolicy.getPolicy();
			
			if(null != policy) {
				this.doPut(curKey + ".Policy", policy);
			}
			
			Boolean reversePolicy = hostNicTeamingPolicy.getReversePolicy();
			
			if(null != reversePolicy) {
				this.doPut(curKey + ".ReversePolicy", "" + reversePolicy);
			}
			
			Boolean rollingOrder = hostNicTeamingPolicy.getRollingOrder();
			
			if(null != rollingOrder) {
				this.doPut(curKey + ".RollingOrder", "" + rollingOrder);
			}
		}
	}
}
