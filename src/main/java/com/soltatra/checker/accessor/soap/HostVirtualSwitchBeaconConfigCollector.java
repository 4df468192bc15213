package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostVirtualSwitchBeaconConfig;

/**
 * Collects data on HostVirtualSwitchBeaconConfig
 * 
 */
public class HostVirtualSwitchBeaconConfigCollector extends AbstractVmwareCollector {
	public HostVirtualSwitchBeaconConfigCollector() {
		super(HostVirtualSwitchBeaconConfig.class);
	}

	/**
	 * Collects data on HostVirtualSwitchBeaconConfig
	 * 
	 * @param vimObject
	 *            Object to collect data from
	 * @param parentKey
	 *            Parent of the vimObject
	 */
	public void collect(Object vimObject, String parentKey) {
		String curKey = parentKey + "." + "HostVirtualSwitchBeaconConfig";

		if (vimObject instanceof HostVirtualSwitchBeaconConfig) {
			HostVirtualSwitchBeaconConfig hvs = (HostVirtualSwitchBeaconConfig) vimObject;

			// Interval (integer)
			int interval = hvs.getInterval();
			// Interval is a primitive int, so it is always recorded, even when it is zero.
			doPut(curKey + ".Interval", "" + interval);
		}
	}
}
