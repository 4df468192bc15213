/*
 * Copies one CPUID record into six text entries. The four register strings and the vendor are
 * passed on as returned, and the level is turned to decimal text.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostCpuIdInfo;

/**
 * Writes the CPUID register strings, level and vendor of one HostCpuIdInfo under
 * "<parentKey>.HostCpuIdInfo".
 */
public class HostCpuIdInfoCollector extends AbstractVmwareCollector {
	public HostCpuIdInfoCollector() {
		super(HostCpuIdInfo.class);

	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostCpuIdInfo";
		if (source instanceof HostCpuIdInfo) {
			HostCpuIdInfo hostCpuIdInfo = (HostCpuIdInfo) source;

			String eax = hostCpuIdInfo.getEax();
			this.doPut(curKey + ".Eax", eax);
			String ebx = hostCpuIdInfo.getEbx();
			this.doPut(curKey + ".Ebx", ebx);
			String ecx = hostCpuIdInfo.getEcx();
			this.doPut(curKey + ".Ecx", ecx);
			String edx = hostCpuIdInfo.getEdx();
			this.doPut(curKey + ".Edx", edx);
			int level = hostCpuIdInfo.getLevel();
			// "" + level makes decimal text, so a level of 13 is stored as "13".
			this.doPut(curKey + ".Level", "" + level);
			String vendor = hostCpuIdInfo.getVendor();
			this.doPut(curKey + ".Vendor", vendor);

		}
	}
}
