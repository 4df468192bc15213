/*
 * Flattens a HostStorageDeviceInfo into dotted key/value entries. Scalar fields are written with
 * doPut, and nested objects are passed to doCollect, which hands them to the collector for their
 * type. Each array element gets an index suffix, and null elements are skipped.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostHostBusAdapter;
import com.vmware.vim25.HostMultipathInfo;
import com.vmware.vim25.HostScsiTopology;
import com.vmware.vim25.HostStorageDeviceInfo;
import com.vmware.vim25.ScsiLun;

/**
 * Collects data on HostStorageDeviceInfo
 * 
 */
public class HostStorageDeviceInfoCollector extends AbstractVmwareCollector {
	public HostStorageDeviceInfoCollector() {
		super(HostStorageDeviceInfo.class);
	}

	/**
	 * Collects data on HostStorageDeviceInfo
	 * 
	 * @param source
	 *            Object to collect data from
	 * @param parentKey
	 *            Parent of the source
	 */
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + "." + "HostStorageDeviceInfo";

		if (source instanceof HostStorageDeviceInfo) {
			HostStorageDeviceInfo hsdi = (HostStorageDeviceInfo) source;

			// HostBusAdapter (HostHostBusAdapter)
			HostHostBusAdapter hba[] = hsdi.getHostBusAdapter();
			if (null != hba) {
				for (int ii = 0; ii < hba.length; ii++) {
					if (null != hba[ii]) {
						// The index counts null slots too, so keys can have gaps. For example,
						// with parent "X" and a null at index 0, the second adapter still lands
						// under "X.HostStorageDeviceInfo.HostBusAdapter1".
						doCollect(hba[ii], curKey + ".HostBusAdapter" + ii);
					}
				}
			}

			// MultipathInfo (HostMultipathInfo)
			HostMultipathInfo mpi = hsdi.getMultipathInfo();
			// The single nested objects get curKey with no extra segment, unlike the array
			// elements above, which add an indexed segment here.
			doCollect(mpi, curKey);

			// ScsiLun (ScsiLun)
			ScsiLun lun[] = hsdi.getScsiLun();
			if (null != lun) {
				for (int ii = 0; ii < lun.length; ii++) {
					if (null != lun[ii]) {
						doCollect(lun[ii], curKey + ".ScsiLun" + ii);
					}
				}
			}

			// ScsiTopology (HostScsiTopology)
			HostScsiTopology hst = hsdi.getScsiTopology();
			doCollect(hst, curKey);

			// SoftwareInternetScsiEnabled (boolean)
			boolean enabled = hsdi.isSoftwareInternetScsiEnabled();
			doPut(curKey + ".SoftwareInternetScsiEnabled", "" + enabled);

		}
	}
}
