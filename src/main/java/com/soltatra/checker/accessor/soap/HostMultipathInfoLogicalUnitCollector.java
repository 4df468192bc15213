/*
 * Flattens one multipath logical unit under "<parentKey>.HostMultipathInfoLogicalUnit". Its id,
 * key and LUN are written as strings, each path goes to doCollect at an indexed key, and the
 * policy goes to doCollect at the unit's own key.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostMultipathInfoLogicalUnit;
import com.vmware.vim25.HostMultipathInfoLogicalUnitPolicy;
import com.vmware.vim25.HostMultipathInfoPath;

public class HostMultipathInfoLogicalUnitCollector extends AbstractVmwareCollector {

	public HostMultipathInfoLogicalUnitCollector() {
		super(HostMultipathInfoLogicalUnit.class);
	}

	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostMultipathInfoLogicalUnit";
		if (source instanceof HostMultipathInfoLogicalUnit) {
			HostMultipathInfoLogicalUnit hostMultipathInfoLogicalUnit =  (HostMultipathInfoLogicalUnit) source;

			String id = hostMultipathInfoLogicalUnit.getId();
			doPut(curKey + ".Id", id);

			String key = hostMultipathInfoLogicalUnit.getKey();
			doPut(curKey + ".Key", key);

			String lun = hostMultipathInfoLogicalUnit.getLun();
			doPut(curKey + ".Lun", lun);

			HostMultipathInfoPath[] paths = hostMultipathInfoLogicalUnit.getPath();
			if (null != paths) {
				for (int ii=0; ii < paths.length; ii++) {
					if (null != paths[ii]) {
						// For the unit at "s.HostMultipathInfo.Lun0", the second path is collected
						// at "s.HostMultipathInfo.Lun0.HostMultipathInfoLogicalUnit.Path1".
						doCollect(paths[ii], curKey + ".Path" + ii);
					}
				}
			}

			HostMultipathInfoLogicalUnitPolicy policy = hostMultipathInfoLogicalUnit.getPolicy();
			// Because curKey is passed unchanged, the policy's fields sit beside the unit's own,
			// separated only by the suffix its handler adds.
			doCollect(policy, curKey);

		}
	}

}
