package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostVirtualNic;
import com.vmware.vim25.HostVirtualNicSpec;

/**
 * Collects data on HostVirtualNic
 * 
 */
public class HostVirtualNicCollector extends AbstractVmwareCollector {
	public HostVirtualNicCollector() {
		super(HostVirtualNic.class);
	}

	/**
	 * Collects data on HostVirtualNic
	 * 
	 * @param source
	 *            Object to collect data from
	 * @param parentKey
	 *            Parent of the source
	 */
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + "." + "HostVirtualNic";

		if (source instanceof HostVirtualNic) {
			HostVirtualNic hvn = (HostVirtualNic) source;

			// Device (string)
			String device = hvn.getDevice();
			// These four strings are written without a null check or "" coercion, so any of them
			// may reach doPut as null.
			doPut(curKey + ".Device", device);

			// Key (string)
			String key = hvn.getKey();
			doPut(curKey + ".Key", key);

			// Port (string)
			String port = hvn.getPort();
			doPut(curKey + ".Port", port);

			// Portgroup (string)
			String portgroup = hvn.getPortgroup();
			doPut(curKey + ".Portgroup", portgroup);

			// Spec (HostVirtualNicSpec)
			HostVirtualNicSpec hvns = hvn.getSpec();
			// The spec is collected under this NIC's key, so the IP and MAC details nest beneath
			// it.
			doCollect(hvns, curKey);
		}
	}
}
