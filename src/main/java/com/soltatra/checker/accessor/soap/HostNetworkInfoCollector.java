/*
 * Flattens a HostNetworkInfo under "<parentKey>.HostNetworkInfo" by handing every nested part to
 * doCollect. The DNS config and the plain route config go at the shared key, and the console route
 * config goes under a ".Console" branch. Each non-null element of the seven arrays goes at a key
 * made from a plural field prefix and its index. No values are written directly here.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostDhcpService;
import com.vmware.vim25.HostDnsConfig;
import com.vmware.vim25.HostIpRouteConfig;
import com.vmware.vim25.HostNatService;
import com.vmware.vim25.HostNetworkInfo;
import com.vmware.vim25.HostPortGroup;
import com.vmware.vim25.HostVirtualNic;
import com.vmware.vim25.HostVirtualSwitch;
import com.vmware.vim25.PhysicalNic;

public class HostNetworkInfoCollector extends AbstractVmwareCollector {

	public HostNetworkInfoCollector() {
		super(HostNetworkInfo.class);
	}

	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostNetworkInfo";
		if (source instanceof HostNetworkInfo) {
			HostNetworkInfo hostNetworkInfo =  (HostNetworkInfo) source;

			HostIpRouteConfig consoleIpRouteConfig = hostNetworkInfo.getConsoleIpRouteConfig();
			// The console route config goes under ".Console", so that the plain route config, also a
			// HostIpRouteConfig, does not overwrite it.
			doCollect(consoleIpRouteConfig, curKey + ".Console");

			HostVirtualNic[] consoleVnics = hostNetworkInfo.getConsoleVnic();
			if (null != consoleVnics) {
				for (int ii=0; ii < consoleVnics.length; ii++) {
					if (null != consoleVnics[ii]) {
						// Console and ordinary virtual NICs have the same type, HostVirtualNic, so
						// the separate prefixes ".ConsoleVnics" and ".Vnics" stop element 0 of
						// each from writing to the same keys.
						doCollect(consoleVnics[ii], curKey + ".ConsoleVnics" + ii);
					}
				}
			}

			HostDhcpService[] dhcps = hostNetworkInfo.getDhcp();
			if (null != dhcps) {
				for (int ii=0; ii < dhcps.length; ii++) {
					if (null != dhcps[ii]) {
						// Null elements are skipped but keep their index, so if only the second
						// DHCP service is present, its single branch is ".Dhcps1".
						doCollect(dhcps[ii], curKey + ".Dhcps" + ii);
					}
				}
			}

			HostDnsConfig dnsConfig = hostNetworkInfo.getDnsConfig();
			// The DNS and route configs are single objects of different types, so they go at
			// curKey and depend on their handlers' suffixes to stay apart.
			doCollect(dnsConfig, curKey);

			HostIpRouteConfig ipRouteConfig = hostNetworkInfo.getIpRouteConfig();
			doCollect(ipRouteConfig, curKey);

			HostNatService[] nats = hostNetworkInfo.getNat();
			if (null != nats) {
				for (int ii=0; ii < nats.length; ii++) {
					if (null != nats[ii]) {
						doCollect(nats[ii], curKey + ".Nats" + ii);
					}
				}
			}

			PhysicalNic[] pnics = hostNetworkInfo.getPnic();
			if (null != pnics) {
				for (int ii=0; ii < pnics.length; ii++) {
					if (null != pnics[ii]) {
						doCollect(pnics[ii], curKey + ".Pnics" + ii);
					}
				}
			}

			HostPortGroup[] portGroups = hostNetworkInfo.getPortgroup();
			if (null != portGroups) {
				for (int ii=0; ii < portGroups.length; ii++) {
					if (null != portGroups[ii]) {
						doCollect(portGroups[ii], curKey + ".PortGroups" + ii);
					}
				}
			}

			HostVirtualNic[] vnics = hostNetworkInfo.getVnic();
			if (null != vnics) {
				for (int ii=0; ii < vnics.length; ii++) {
					if (null != vnics[ii]) {
						doCollect(vnics[ii], curKey + ".Vnics" + ii);
					}
				}
			}

			HostVirtualSwitch[] vswitches = hostNetworkInfo.getVswitch();
			if (null != vswitches) {
				for (int ii=0; ii < vswitches.length; ii++) {
					if (null != vswitches[ii]) {
						doCollect(vswitches[ii], curKey + ".Vswitches" + ii);
					}
				}
			}

		}
	}

}
