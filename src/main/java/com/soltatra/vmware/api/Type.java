/*
 * Managed object type names, used for example as a property spec's type or a traversal's starting
 * type.
 */
package com.soltatra.vmware.api;

public interface Type {
	public static final String HOST_SYSTEM = "HostSystem";
	public static final String DATA_CENTER = "Datacenter";
	public static final String RESOURCE_POOL = "ResourcePool";
	public static final String FOLDER = "Folder";
	public static final String COMPUTE_RESOURCE = "ComputeResource";
	public static final String HOST_CONFIG_MANAGER = "HostConfigManager";
	public static final String HOST_CONFIG_INFO = "HostConfigInfo";
}
