/*
 * Stores the block count and block size of a HostDiskDimensionsLba as decimal text under parentKey
 * plus ".HostDiskDimensionsLba".
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostDiskDimensionsLba;

public class HostDiskDimensionsLbaCollector extends AbstractVmwareCollector {

	public HostDiskDimensionsLbaCollector() {
		super(HostDiskDimensionsLba.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostDiskDimensionsLba";
		if (source instanceof HostDiskDimensionsLba) {
			HostDiskDimensionsLba hostDiskDimensionsLba = (HostDiskDimensionsLba) source;

			long block = hostDiskDimensionsLba.getBlock();
			// block is a long, so counts above 2147483647 are written whole.
			this.doPut(curKey + ".Block", "" + block);
			int blockSize = hostDiskDimensionsLba.getBlockSize();
			this.doPut(curKey + ".BlockSize", "" + blockSize);

		}
	}

}
