package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostSnmpConfigSpec;
import com.vmware.vim25.HostSnmpDestination;

/**
 * Collects data on HostSnmpConfigSpec
 * 
 */
public class HostSnmpConfigSpecCollector extends AbstractVmwareCollector {
	public HostSnmpConfigSpecCollector() {
		super(HostSnmpConfigSpec.class);
	}

	/**
	 * Collects data on HostSnmpConfigSpec
	 * 
	 * @param source
	 *            Object to collect data from
	 * @param parentKey
	 *            Parent of the source
	 */
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + "." + "HostSnmpConfigSpec";

		if (source instanceof HostSnmpConfigSpec) {
			HostSnmpConfigSpec hscs = (HostSnmpConfigSpec) source;

			// Enabled (boolean)
			Boolean enable = hscs.getEnabled();
			// Enabled and Port are boxed wrappers. A null value means the field is unset, and then
			// no entry is written at all.
			if (null != enable) {
				doPut(curKey + ".Enabled", "" + enable);
			}
			
			// Port (int)
			Integer port = hscs.getPort();
			if (null != port) {
				doPut(curKey + ".Port", "" + port);
			}
			
			// ReadOnlyCommunities (string[])
			String[] communities = hscs.getReadOnlyCommunities();
			if (null != communities) {
				for (int ii = 0; ii < communities.length; ii++) {
					if (null != communities[ii]) {
						// Each community is stored under its position in the array, for example
						// "ReadOnlyCommunity0". Null slots leave gaps in the numbering instead of
						// shifting later entries.
						doPut(curKey + ".ReadOnlyCommunity" + ii, communities[ii]);
					}
				}
			}
			
			// TrapTargets (HostSnmpDestination[])
			HostSnmpDestination[] targets = hscs.getTrapTargets();
			if (null != targets) {
				for (int ii = 0; ii < targets.length; ii++) {
					if (null != targets[ii]) {
						// Each trap target is handed to its own collector under an indexed key, so
						// several destinations do not overwrite one another.
						doCollect(targets[ii], curKey + ".TrapTarget" + ii);
					}
				}
			}
		}
	}
}
