package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostVirtualSwitchBeaconConfig;
import com.vmware.vim25.HostVirtualSwitchBondBridge;

/**
 * Collects data on HostVirtualSwitchBondBridge
 * 
 */
public class HostVirtualSwitchBondBridgeCollector extends AbstractVmwareCollector {
	public HostVirtualSwitchBondBridgeCollector() {
		super(HostVirtualSwitchBondBridge.class);
	}

	/**
	 * Collects data on HostVirtualSwitchBondBridge
	 * 
	 * @param source
	 *            Object to collect data from
	 * @param parentKey
	 *            Parent of the source
	 */
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + "." + "HostVirtualSwitchBondBridge";

		if (source instanceof HostVirtualSwitchBondBridge) {
			HostVirtualSwitchBondBridge vsb = (HostVirtualSwitchBondBridge) source;

			// Beacon (HostVirtualSwitchBeaconConfig)
			HostVirtualSwitchBeaconConfig bconf = vsb.getBeacon();
			// The beacon config nests under this bridge's key and is passed along even when it is
			// null.
			doCollect(bconf, curKey);

			// NicDevice (string)
			String nicDevice[] = vsb.getNicDevice();
			if (null != nicDevice) {
				for (int ii = 0; ii < nicDevice.length; ii++) {
					if (null != nicDevice[ii]) {
						// NIC device names are indexed by array position. Null slots are skipped,
						// leaving gaps in the numbering.
						doPut(curKey + ".NicDevice" + ii, "" + nicDevice[ii]);
					}
				}
			}
		}
	}
}
