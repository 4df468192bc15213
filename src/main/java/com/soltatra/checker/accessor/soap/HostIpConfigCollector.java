/*
 * Writes the IP address and subnet mask of a HostIpConfig under "<parentKey>.HostIpConfig",
 * skipping whichever is null.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostIpConfig;

public class HostIpConfigCollector extends AbstractVmwareCollector {

	public HostIpConfigCollector() {
		super(HostIpConfig.class);
	}

	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostIpConfig";
		// A source of another type, or null, fails this test and writes nothing.
		if (source instanceof HostIpConfig) {
			HostIpConfig hostIpConfig =  (HostIpConfig) source;

			String ipAddress = hostIpConfig.getIpAddress();
			if (null != ipAddress) {
				doPut(curKey + ".IpAddress", ipAddress);
			}

			String subnetMask = hostIpConfig.getSubnetMask();
			if (null != subnetMask) {
				doPut(curKey + ".SubnetMask", subnetMask);
			}

		}
	}

}
