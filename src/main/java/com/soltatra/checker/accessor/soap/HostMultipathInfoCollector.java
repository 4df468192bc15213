/*
 * Hands each non-null logical unit of a HostMultipathInfo to doCollect at an indexed key, and
 * writes no values of its own.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostMultipathInfo;
import com.vmware.vim25.HostMultipathInfoLogicalUnit;

public class HostMultipathInfoCollector extends AbstractVmwareCollector {

	public HostMultipathInfoCollector() {
		super(HostMultipathInfo.class);
	}

	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostMultipathInfo";
		if (source instanceof HostMultipathInfo) {
			HostMultipathInfo hostMultipathInfo =  (HostMultipathInfo) source;

			HostMultipathInfoLogicalUnit[] luns = hostMultipathInfo.getLun();
			if (null != luns) {
				for (int ii=0; ii < luns.length; ii++) {
					if (null != luns[ii]) {
						// With parentKey "s", the first unit is collected at
						// "s.HostMultipathInfo.Lun0", and the logical-unit collector adds
						// ".HostMultipathInfoLogicalUnit" below that.
						doCollect(luns[ii], curKey + ".Lun" + ii);
					}
				}
			}

		}
	}

}
