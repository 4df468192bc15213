/*
 * Stores the numeric fields of a HostCpuInfo as decimal text, one entry per field, and writes
 * nothing when the source is another type.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostCpuInfo;

/**
 * Writes clock rate and core, package and thread counts as decimal strings under
 * "<parentKey>.HostCpuInfo".
 */
public class HostCpuInfoCollector extends AbstractVmwareCollector {
	public HostCpuInfoCollector() {
		super(HostCpuInfo.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostCpuInfo";
		if (source instanceof HostCpuInfo) {
			HostCpuInfo hostCpuInfo = (HostCpuInfo) source;

			long hz = hostCpuInfo.getHz();
			// hz is a long, so a large clock rate such as 2400000000 is stored whole as
			// "2400000000".
			this.doPut(curKey + ".Hz", "" + hz);
			short numCpuCores = hostCpuInfo.getNumCpuCores();
			this.doPut(curKey + ".NumCpuCores", "" + numCpuCores);
			short numCpuPackages = hostCpuInfo.getNumCpuPackages();
			this.doPut(curKey + ".NumCpuPackages", "" + numCpuPackages);
			short numCpuThreads = hostCpuInfo.getNumCpuThreads();
			this.doPut(curKey + ".NumCpuThreads", "" + numCpuThreads);

		}
	}
}
