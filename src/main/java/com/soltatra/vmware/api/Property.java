/*
 * Property path names sent to the property collector; for example, config is read by HostSystem as
 * HostConfigInfo.
 */
package com.soltatra.vmware.api;

public interface Property {
	public static final String NAME = "name";
	public static final String CHILD_ENTITY = "childEntity";
	public static final String RESOURCE_POOL = "resourcePool";
	public static final String HOST_FOLDER = "hostFolder";
	public static final String HOST = "host";
	public static final String CONFIG_MANAGER = "configManager";
	public static final String CONFIG = "config";
}
