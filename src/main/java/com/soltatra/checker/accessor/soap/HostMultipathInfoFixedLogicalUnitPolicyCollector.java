/*
 * Writes the preferred path of a fixed logical-unit policy under
 * "<parentKey>.HostMultipathInfoFixedLogicalUnitPolicy".
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostMultipathInfoFixedLogicalUnitPolicy;

public class HostMultipathInfoFixedLogicalUnitPolicyCollector extends AbstractVmwareCollector {

	public HostMultipathInfoFixedLogicalUnitPolicyCollector() {
		super(HostMultipathInfoFixedLogicalUnitPolicy.class);
	}

	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostMultipathInfoFixedLogicalUnitPolicy";
		// HostMultipathInfoLogicalUnitCollector passes its policy at the unit's key. Only a policy
		// of this fixed type passes the test, so any other policy object writes nothing here.
		if (source instanceof HostMultipathInfoFixedLogicalUnitPolicy) {
			HostMultipathInfoFixedLogicalUnitPolicy hostMultipathInfoFixedLogicalUnitPolicy =  (HostMultipathInfoFixedLogicalUnitPolicy) source;

			String prefer = hostMultipathInfoFixedLogicalUnitPolicy.getPrefer();
			doPut(curKey + ".Prefer", prefer);

		}
	}

}
