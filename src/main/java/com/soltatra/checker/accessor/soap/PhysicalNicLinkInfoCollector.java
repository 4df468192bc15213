/*
 * Flattens a PhysicalNicLinkInfo into one string entry, SpeedMb, under parentKey plus
 * ".PhysicalNicLinkInfo"; other source types add nothing.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.PhysicalNicLinkInfo;

/**
 * Collector class for data type: PhysicalNicLinkInfo
 */
public class PhysicalNicLinkInfoCollector extends AbstractVmwareCollector {
	public PhysicalNicLinkInfoCollector() {
		super(PhysicalNicLinkInfo.class);
	}
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".PhysicalNicLinkInfo";
		if (source instanceof PhysicalNicLinkInfo) {
			 PhysicalNicLinkInfo obj = (PhysicalNicLinkInfo)source; 
		//speedMb PhysicalNicLinkInfo of type int
		int speedMb = obj.getSpeedMb();
	    	// The int has no null case, so it is written even when zero; for example, parentKey
	    	// "h.nic" and 1000 give "h.nic.PhysicalNicLinkInfo.SpeedMb" = "1000".
	    	doPut(curKey+".SpeedMb", ""+speedMb);
		}
	}
}
