package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostFileSystemMountInfo;
import com.vmware.vim25.HostFileSystemVolume;
import com.vmware.vim25.HostMountInfo;

/**
 * Only delegates: mount details and the mounted volume are collected by their own collectors under
 * this prefix.
 */
public class HostFileSystemMountInfoCollector extends AbstractVmwareCollector {
	public HostFileSystemMountInfoCollector() {
		super(HostFileSystemMountInfo.class);
	}

	@Override
	public void collect(Object object, String mkey) {
		String curKey = mkey + ".HostFileSystemMountInfo";
		if (object instanceof HostFileSystemMountInfo) {
			HostFileSystemMountInfo hostFileSystemMountInfo = (HostFileSystemMountInfo) object;

			HostMountInfo mountInfo = hostFileSystemMountInfo.getMountInfo();
			this.doCollect(mountInfo, curKey);

			HostFileSystemVolume volume = hostFileSystemMountInfo.getVolume();
			this.doCollect(volume, curKey);

		}
	}

}
