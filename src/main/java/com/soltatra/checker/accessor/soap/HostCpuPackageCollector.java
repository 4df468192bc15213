/*
 * Flattens one CPU package under parentKey plus ".HostCpuPackage". Numeric fields become decimal
 * text, and the description and vendor are passed on as they are. Each CPU feature record is
 * handed to doCollect, and each thread id gets its own numbered entry.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostCpuIdInfo;
import com.vmware.vim25.HostCpuPackage;

public class HostCpuPackageCollector extends AbstractVmwareCollector {
	public HostCpuPackageCollector() {
		super(HostCpuPackage.class);

	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostCpuPackage";
		if (source instanceof HostCpuPackage) {
			HostCpuPackage hostCpuPackage = (HostCpuPackage) source;

			long busHz = hostCpuPackage.getBusHz();
			this.doPut(curKey + ".BusHz", "" + busHz);
			HostCpuIdInfo[] cpuFeatures = hostCpuPackage.getCpuFeature();
			// Features are keyed by array position with no dot, so the second one goes under
			// curKey + ".cpuFeatures1". Null entries are skipped but keep their index.
			if (null != cpuFeatures) {
				for (int ii = 0; ii < cpuFeatures.length; ii++) {
					if (null != cpuFeatures[ii]) {
						this.doCollect(cpuFeatures[ii], curKey + ".cpuFeatures" + ii);
					}
				}
			}
			String description = hostCpuPackage.getDescription();
			this.doPut(curKey + ".Description", description);
			long hz = hostCpuPackage.getHz();
			this.doPut(curKey + ".Hz", "" + hz);
			short index = hostCpuPackage.getIndex();
			this.doPut(curKey + ".Index", "" + index);
			
			short[] threadId = hostCpuPackage.getThreadId();
			if (null != threadId) {
				// Thread ids are primitives, so no element needs a null check; ids {0, 1} give
				// ThreadId0 = "0" and ThreadId1 = "1".
				for (int ii = 0; ii < threadId.length; ii++) {
					this.doPut(curKey + ".ThreadId" + ii,""+ threadId[ii]);
				}
			}
			
			String vendor = hostCpuPackage.getVendor();
			this.doPut(curKey + ".Vendor", vendor);

		}
	}

}
