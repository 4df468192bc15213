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
	 * @param source
	 *            Object to collect data from
	 * @param parentKey
	 *            Parent of the source
	 */
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + "." + "HostVirtualSwitchBeaconConfig";

		if (source instanceof HostVirtualSwitchBeaconConfig) {
			HostVirtualSwitchBeaconConfig hvs = (HostVirtualSwitchBeaconConfig) source;

			// Interval (integer)
			int interval = hvs.getInterval();
			// Interval is a primitive int, so it is always recorded, even when it is zero.
			doPut(curKey + ".Interval", "" + interval);
		}
	}
}
