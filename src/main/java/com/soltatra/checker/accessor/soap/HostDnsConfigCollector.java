/*
 * Flattens a DNS configuration under parentKey plus ".HostDnsConfig". The address and
 * search-domain arrays become numbered entries. The domain name, host name, virtual NIC device and
 * DHCP flag become single entries.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostDnsConfig;

public class HostDnsConfigCollector extends AbstractVmwareCollector {
	public HostDnsConfigCollector() {
		super(HostDnsConfig.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostDnsConfig";
		if (source instanceof HostDnsConfig) {
			HostDnsConfig hostDnsConfig = (HostDnsConfig) source;
			String[] address = hostDnsConfig.getAddress();
			if (null != address) {
				// Null addresses are skipped but keep their index, so {"a", null, "b"} yields
				// Address0 and Address2 with no Address1; search domains follow the same rule.
				for (int ii = 0; ii < address.length; ii++) {
					if (null != address[ii]) {
						this.doPut(curKey + ".Address" + ii, address[ii]);
					}
				}
			}
			String domainName = hostDnsConfig.getDomainName();
			this.doPut(curKey + ".DomainName", domainName);
			String hostName = hostDnsConfig.getHostName();
			this.doPut(curKey + ".HostName", hostName);
			String[] searchDomain = hostDnsConfig.getSearchDomain();
			if (null != searchDomain) {
				for (int ii = 0; ii < searchDomain.length; ii++) {
					if (null != searchDomain[ii]) {
						this.doPut(curKey + ".SearchDomain" + ii, searchDomain[ii]);
					}
				}
			}
			String virtualNicDevice = hostDnsConfig.getVirtualNicDevice();
			this.doPut(curKey + ".VirtualNicDevice", virtualNicDevice);
			boolean dhcp = hostDnsConfig.isDhcp();
			// dhcp is a primitive boolean, so it is always written, as "true" or "false".
			this.doPut(curKey + ".Dhcp", "" + dhcp);
		}
	}
}
