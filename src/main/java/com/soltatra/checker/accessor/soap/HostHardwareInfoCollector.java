/*
 * Flattens a HostHardwareInfo into string keys under "<parentKey>.HostHardwareInfo". Single nested
 * objects go to doCollect at that same key, and each array element goes to doCollect at an indexed
 * key. Memory size is the only value written directly.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostBIOSInfo;
import com.vmware.vim25.HostCpuIdInfo;
import com.vmware.vim25.HostCpuInfo;
import com.vmware.vim25.HostCpuPackage;
import com.vmware.vim25.HostHardwareInfo;
import com.vmware.vim25.HostNumaInfo;
import com.vmware.vim25.HostPciDevice;
import com.vmware.vim25.HostSystemInfo;

public class HostHardwareInfoCollector extends AbstractVmwareCollector {

	public HostHardwareInfoCollector() {
		super(HostHardwareInfo.class);
	}

	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostHardwareInfo";
		if (source instanceof HostHardwareInfo) {
			HostHardwareInfo hostHardwareInfo =  (HostHardwareInfo) source;

			HostBIOSInfo biosInfo = hostHardwareInfo.getBiosInfo();
			// The BIOS, CPU, NUMA and system objects all share curKey, so only the suffixes added
			// wherever doCollect sends them keep their keys apart.
			doCollect(biosInfo, curKey);

			HostCpuIdInfo[] cpuFeatures = hostHardwareInfo.getCpuFeature();
			if (null != cpuFeatures) {
				for (int ii=0; ii < cpuFeatures.length; ii++) {
					// Null elements are skipped but keep their index, so with only elements 0 and
					// 2 present the keys are ".CpuFeature0" and ".CpuFeature2", with no
					// ".CpuFeature1".
					if (null != cpuFeatures[ii]) {
						doCollect(cpuFeatures[ii], curKey + ".CpuFeature" + ii);
					}
				}
			}

			HostCpuInfo cpuInfo = hostHardwareInfo.getCpuInfo();
			doCollect(cpuInfo, curKey);

			HostCpuPackage[] cpuPkgs = hostHardwareInfo.getCpuPkg();
			if (null != cpuPkgs) {
				for (int ii=0; ii < cpuPkgs.length; ii++) {
					if (null != cpuPkgs[ii]) {
						doCollect(cpuPkgs[ii], curKey + ".CpuPkg" + ii);
					}
				}
			}

		    long memorySize = hostHardwareInfo.getMemorySize();
		    // The size is a primitive long, so it is always written; for parentKey "h" and a size
		    // of 4096 this stores "4096" at "h.HostHardwareInfo.MemorySize".
		    doPut(curKey + ".MemorySize", "" + memorySize);

		    HostNumaInfo numaInfo = hostHardwareInfo.getNumaInfo();
		    doCollect(numaInfo, curKey);

			HostPciDevice[] pciDevices = hostHardwareInfo.getPciDevice();
			if (null != pciDevices) {
				for (int ii=0; ii < pciDevices.length; ii++) {
					if (null != pciDevices[ii]) {
						doCollect(pciDevices[ii], curKey + ".PciDevice" + ii);
					}
				}
			}

			HostSystemInfo systemInfo = hostHardwareInfo.getSystemInfo();
			doCollect(systemInfo, curKey);

		}
	}

}
