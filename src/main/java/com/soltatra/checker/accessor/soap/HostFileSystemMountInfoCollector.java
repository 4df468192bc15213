/*
 * Hands the mount info and the volume of a HostFileSystemMountInfo to doCollect under parentKey
 * plus ".HostFileSystemMountInfo", writing nothing itself.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostFileSystemMountInfo;
import com.vmware.vim25.HostFileSystemVolume;
import com.vmware.vim25.HostMountInfo;

public class HostFileSystemMountInfoCollector extends AbstractVmwareCollector {
	public HostFileSystemMountInfoCollector() {
		super(HostFileSystemMountInfo.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostFileSystemMountInfo";
		if (source instanceof HostFileSystemMountInfo) {
			HostFileSystemMountInfo hostFileSystemMountInfo = (HostFileSystemMountInfo) source;

			HostMountInfo mountInfo = hostFileSystemMountInfo.getMountInfo();
			// Neither part is checked for null here; each goes to doCollect as it is.
			this.doCollect(mountInfo, curKey);

			HostFileSystemVolume volume = hostFileSystemMountInfo.getVolume();
			this.doCollect(volume, curKey);

		}
	}

}
