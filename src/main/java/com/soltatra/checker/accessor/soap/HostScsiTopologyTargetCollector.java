package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostScsiTopologyLun;
import com.vmware.vim25.HostScsiTopologyTarget;

/**
 * Collects data on HostScsiTopologyTarget
 * 
 */
public class HostScsiTopologyTargetCollector extends AbstractVmwareCollector {
	public HostScsiTopologyTargetCollector() {
		super(HostScsiTopologyTarget.class);
	}

	/**
	 * Collects data on HostScsiTopologyTarget
	 * 
	 * @param source
	 *            Object to collect data from
	 * @param parentKey
	 *            Parent of the source
	 */
	public void collect(Object source, String parentKey) {
		// Every key this collector writes starts from parentKey plus the type name. For a
		// parentKey of "Host", the target key becomes "Host.HostScsiTopologyTarget.Key".
		String curKey = parentKey + "." + "HostScsiTopologyTarget";

		if (source instanceof HostScsiTopologyTarget) {
			HostScsiTopologyTarget hstt = (HostScsiTopologyTarget) source;
			String key = hstt.getKey();

			// Key (string)
			doPut(curKey + ".Key", "" + key);

			// Lun (HostScsiTopologyLun)
			HostScsiTopologyLun lun[] = hstt.getLun();
			if (null != lun) {
				for (int ii = 0; ii < lun.length; ii++) {
					if (null != lun[ii]) {
						// The array index is part of the key, so each LUN gets its own slot. A
						// null entry is skipped, but the indices of the entries after it do not
						// shift.
						String nextKey = curKey + ".Lun" + ii;
						doCollect(lun[ii], nextKey);
					}
				}
			}

			// Target (integer)
			int target = hstt.getTarget();
			// Target is a primitive int, so it is always written, even when its value is zero.
			doPut(curKey + ".Target", "" + target);

		}
	}
}
