/*
 * Walks the mount-info array of a HostFileSystemVolumeInfo and hands each non-null element to
 * doCollect under its own numbered prefix.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostFileSystemMountInfo;
import com.vmware.vim25.HostFileSystemVolumeInfo;

public class HostFileSystemVolumeInfoCollector extends AbstractVmwareCollector {
	public HostFileSystemVolumeInfoCollector() {
		super(HostFileSystemVolumeInfo.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostFileSystemVolumeInfo";
		if (source instanceof HostFileSystemVolumeInfo) {
			HostFileSystemVolumeInfo hostFileSystemVolumeInfo = (HostFileSystemVolumeInfo) source;
			HostFileSystemMountInfo[] mountInfo = hostFileSystemVolumeInfo.getMountInfo();
			if (null != mountInfo) {
				// The index follows ".mountInfo" with no dot, so element 3 goes under curKey +
				// ".mountInfo3". A null array writes nothing, and null elements are skipped but
				// keep their index.
				for (int ii = 0; ii < mountInfo.length; ii++) {
					if (null != mountInfo[ii]) {
						this.doCollect(mountInfo[ii], curKey + ".mountInfo" + ii);
					}
				}
			}

		}
	}

}
