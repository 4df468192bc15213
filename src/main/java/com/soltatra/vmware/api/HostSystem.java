/*
 * Wraps a host object and returns its config property as HostConfigInfo. The property comes from
 * the prefetched set if present and is fetched from the server otherwise.
 */
package com.soltatra.vmware.api;

import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.HostConfigInfo;
import com.vmware.vim25.ObjectContent;

public class HostSystem extends ManagedObject {

	public HostSystem(ServiceInstance service,
	                  ObjectContent object) throws Exception {
		super(service, object);
	}

	public HostConfigInfo getHostConfigInfo() throws Exception {
		DynamicProperty configInfo = getProperty(Property.CONFIG);
		return (HostConfigInfo)configInfo.getVal();
	}
}
