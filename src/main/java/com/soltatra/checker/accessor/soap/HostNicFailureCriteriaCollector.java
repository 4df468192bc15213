/*
 * Writes the set fields of a HostNicFailureCriteria as string entries under parentKey +
 * ".HostNicFailureCriteria". Each of the seven getters returns a wrapper or a String, and each
 * result is null-checked before its doPut. An unset field therefore produces no key at all, rather
 * than a "null" value.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostNicFailureCriteria;

public class HostNicFailureCriteriaCollector extends AbstractVmwareCollector {
	
	public HostNicFailureCriteriaCollector() {
		super(HostNicFailureCriteria.class);
	}
	
	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostNicFailureCriteria"; 
		
		if(source instanceof HostNicFailureCriteria) {
			HostNicFailureCriteria hostNicFailureCriteria = (HostNicFailureCriteria) source; 

			Boolean checkBeacon = hostNicFailureCriteria.getCheckBeacon();
			
			if(null != checkBeacon) {
				this.doPut(curKey + ".CheckBeacon", "" + checkBeacon);
			}
			
			Boolean checkDuplex = hostNicFailureCriteria.getCheckDuplex();
			
			if(null != checkDuplex) {
				this.doPut(curKey + ".CheckDuplex", "" + checkDuplex);
			}
			
			Boolean checkErrorPercent = hostNicFailureCriteria.getCheckErrorPercent();
			
			if(null != checkErrorPercent) {
				this.doPut(curKey + ".CheckErrorPercent", "" + checkErrorPercent);
			}
			
			// CheckSpeed is already a String, so it is passed without the "" + conversion that the
			// Boolean and Integer fields use.
			String checkSpeed = hostNicFailureCriteria.getCheckSpeed();
			
			if(null != checkSpeed) {
				this.doPut(curKey + ".CheckSpeed", checkSpeed);
			}
			
			Boolean fullDuplex = hostNicFailureCriteria.getFullDuplex();
			
			if(null != fullDuplex) {
				this.doPut(curKey + ".FullDuplex", "" + fullDuplex);
			}
			
			// Integers become decimal text. For example, a percentage of 5 is stored as "5" under
			// curKey + ".Percentage".
			Integer percentage = hostNicFailureCriteria.getPercentage();
			
			if(null != percentage) {
				this.doPut(curKey + ".Percentage", "" + percentage);
			}
			
			Integer speed = hostNicFailureCriteria.getSpeed();
			
			if(null != speed) {
				this.doPut(curKey + ".Speed", "" + speed);
			}
		}
	}
}
