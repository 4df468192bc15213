/*
 * Writes the accessible flag, access mode and path of a HostMountInfo under
 * "<parentKey>.HostMountInfo", omitting each one that is null.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostMountInfo;

public class HostMountInfoCollector extends AbstractVmwareCollector {

	public HostMountInfoCollector() {
		super(HostMountInfo.class);
	}

	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostMountInfo";
		if (source instanceof HostMountInfo) {
			HostMountInfo hostMountInfo =  (HostMountInfo) source;

			Boolean accessible = hostMountInfo.getAccessible();
			if (null != accessible) {
				// Concatenation turns the Boolean into "true" or "false"; on the two string fields
				// below, the "" + prefix leaves the value unchanged.
				doPut(curKey + ".Accessible", "" + accessible);
			}

			String accessMode = hostMountInfo.getAccessMode();
			if (null != accessMode) {
				doPut(curKey + ".AccessMode", "" + accessMode);
			}

			String path = hostMountInfo.getPath();
			if (null != path) {
				doPut(curKey + ".Path", "" + path);
			}

		}
	}

}
