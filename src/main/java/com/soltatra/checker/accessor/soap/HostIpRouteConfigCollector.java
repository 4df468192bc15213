/*
 * Writes the default gateway and gateway device of a HostIpRouteConfig under
 * "<parentKey>.HostIpRouteConfig".
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostIpRouteConfig;

public class HostIpRouteConfigCollector extends AbstractVmwareCollector {

	public HostIpRouteConfigCollector() {
		super(HostIpRouteConfig.class);
	}

	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostIpRouteConfig";
		// For the console route config, HostNetworkInfoCollector passes
		// "n.HostNetworkInfo.Console" to doCollect, so its gateway would land at
		// "n.HostNetworkInfo.Console.HostIpRouteConfig.DefaultGateway".
		if (source instanceof HostIpRouteConfig) {
			HostIpRouteConfig hostIpRouteConfig =  (HostIpRouteConfig) source;

			String defaultGateway = hostIpRouteConfig.getDefaultGateway();
			doPut(curKey + ".DefaultGateway", defaultGateway);

			String gatewayDevice = hostIpRouteConfig.getGatewayDevice();
			doPut(curKey + ".GatewayDevice", gatewayDevice);

		}
	}

}
