/*
 * Records the active and standby NIC name arrays of a HostNicOrderPolicy. Each non-null element
 * gets one entry, with its array index appended to the key stem.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostNicOrderPolicy;

public class HostNicOrderPolicyCollector extends AbstractVmwareCollector {
	
	public HostNicOrderPolicyCollector() {
		super(HostNicOrderPolicy.class);
	}
	
	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostNicOrderPolicy"; 
		
		if(source instanceof HostNicOrderPolicy) {
			HostNicOrderPolicy hostNicOrderPolicy = (HostNicOrderPolicy) source; 
			String[] activeNics = hostNicOrderPolicy.getActiveNic();
			
			if(null != activeNics) {
				// Indexes follow array positions, so nulls leave gaps: ["a", null, "c"] yields
				// ActiveNic0 and ActiveNic2 only.
				for(int ii = 0; ii < activeNics.length; ii++) {
					if(null != activeNics[ii]) {
						this.doPut(curKey + ".ActiveNic" + ii, activeNics[ii]);
					}
				}
			}
			
			String[] standbyNics = hostNicOrderPolicy.getStandbyNic();
			
			if(null != standbyNics) {
				for(int ii = 0; ii < standbyNics.length; ii++) {
					if(null != standbyNics[ii]) {
						// The standby stem is "StandbyNics", plural, unlike "ActiveNic". Anything
						// reading these keys must match each stem exactly.
						this.doPut(curKey + ".StandbyNics" + ii, standbyNics[ii]);
					}
				}
			}
		}
	}
}
