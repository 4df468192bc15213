package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostScsiDiskPartition;
import com.vmware.vim25.HostVmfsVolume;

/**
 * Collects data on HostVmfsVolume
 * 
 */
public class HostVmfsVolumeCollector extends AbstractVmwareCollector {
	public HostVmfsVolumeCollector() {
		super(HostVmfsVolume.class);
	}

	/**
	 * Collects data on HostVmfsVolume
	 * 
	 * @param source
	 *            Object to collect data from
	 * @param parentKey
	 *            Parent of the source
	 */
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + "." + "HostVmfsVolume";

		if (source instanceof HostVmfsVolume) {
			HostVmfsVolume hvv = (HostVmfsVolume) source;

			// BlockSizeMb (integer)
			int bsm = hvv.getBlockSizeMb();
			// The integer fields are always written, while the Uuid and Version strings are
			// written only when they are non-null.
			doPut(curKey + ".BlockSizeMb", "" + bsm);

			// Extent (HostScsiDiskPartition)
			HostScsiDiskPartition extent[] = hvv.getExtent();
			if (null != extent) {
				for (int ii = 0; ii < extent.length; ii++) {
					if (null != extent[ii]) {
						// Each extent is indexed by its array position. Null entries keep their
						// slot, so the numbering can have gaps.
						doCollect(extent[ii], curKey + ".Extent" +ii);
					}
				}
			}

			// MajorVersion (integer)
			int majVers = hvv.getMajorVersion();
			doPut(curKey + ".MajorVersion", "" + majVers);

			// MaxBlocks (integer)
			int maxBlocks = hvv.getMaxBlocks();
			doPut(curKey + ".MaxBlocks", "" + maxBlocks);

			// Uuid (string)
			String uuid = hvv.getUuid();
			if (null != uuid) {
				doPut(curKey + ".Uuid", uuid);
			}

			// Version (string)
			String version = hvv.getVersion();
			if (null != version) {
				doPut(curKey + ".Version", version);
			}
		}
	}
}
