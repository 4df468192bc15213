/*
 * Writes the three boolean scheduling flags of a HostHyperThreadScheduleInfo under
 * "<parentKey>.HostHyperThreadScheduleInfo", each as "true" or "false".
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostHyperThreadScheduleInfo;

public class HostHyperThreadScheduleInfoCollector extends AbstractVmwareCollector {

	public HostHyperThreadScheduleInfoCollector() {
		super(HostHyperThreadScheduleInfo.class);
	}

	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostHyperThreadScheduleInfo";
		if (source instanceof HostHyperThreadScheduleInfo) {
			HostHyperThreadScheduleInfo hostHyperThreadScheduleInfo =  (HostHyperThreadScheduleInfo) source;

			// These are primitives, so unlike the Boolean fields in sibling collectors they are
			// written every time a matching source arrives, even when false.
			boolean active = hostHyperThreadScheduleInfo.isActive();
			doPut(curKey + ".Active", "" + active);

			boolean available = hostHyperThreadScheduleInfo.isAvailable();
			doPut(curKey + ".Available", "" + available);

			boolean config = hostHyperThreadScheduleInfo.isConfig();
			doPut(curKey + ".Config", "" + config);
		}
	}

}
