package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostVirtualSwitch;
import com.vmware.vim25.HostVirtualSwitchSpec;

/**
 * Collects data on HostVirtualSwitch
 * 
 */
public class HostVirtualSwitchCollector extends AbstractVmwareCollector {
	public HostVirtualSwitchCollector() {
		super(HostVirtualSwitch.class);
	}

	/**
	 * Collects data on HostVirtualSwitch
	 * 
	 * @param source
	 *            Object to collect data from
	 * @param parentKey
	 *            Parent of the source
	 */
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + "." + "HostVirtualSwitch";

		if (source instanceof HostVirtualSwitch) {
			HostVirtualSwitch hvs = (HostVirtualSwitch) source;

			// Key (string)
			String key = hvs.getKey();
			// The nullable fields are written only when present, but the primitive port counts are
			// always written.
			if (null != key) {
				doPut(curKey + ".Key", key);
			}

			// Mtu (integer)
			Integer mtu = hvs.getMtu();
			if (null != mtu) {
				doPut(curKey + ".Mtu", "" + mtu);
			}

			// Name (string)
			String name = hvs.getName();
			if (null != name) {
				doPut(curKey + ".Name", name);
			}

			// NumPorts (integer)
			int numPorts = hvs.getNumPorts();
			doPut(curKey + ".NumPorts", "" + numPorts);

			// NumPortsAvailable (integer)
			int numPortsAvailable = hvs.getNumPortsAvailable();
			doPut(curKey + ".NumPortsAvailable", "" + numPortsAvailable);

			// Pnic (string)
			String pnic[] = hvs.getPnic();
			if (null != pnic) {
				for (int ii = 0; ii < pnic.length; ii++) {
					if (null != pnic[ii]) {
						// This key uses the plural "Pnics" plus the index, while the port groups
						// use the singular "Portgroup".
						doPut(curKey + ".Pnics" + ii, "" + pnic[ii]);
					}
				}
			}

			// Portgroup (string)
			String portgroup[] = hvs.getPortgroup();
			if (null != portgroup) {
				for (int ii = 0; ii < portgroup.length; ii++) {
					if (null != portgroup[ii]) {
						doPut(curKey + ".Portgroup" + ii, "" + portgroup[ii]);
					}
				}
			}

			// Spec (HostVirtualSwitchSpec)
			HostVirtualSwitchSpec virt = hvs.getSpec();
			// The spec is collected beneath this switch, under its own "HostVirtualSwitchSpec"
			// segment.
			doCollect(virt, curKey);
		}
	}
}
