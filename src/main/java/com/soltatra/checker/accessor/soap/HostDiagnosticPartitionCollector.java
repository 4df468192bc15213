/*
 * Writes the type, slot count and storage type of a diagnostic partition under parentKey plus
 * ".HostDiagnosticPartition", and passes its partition id to doCollect under the same prefix.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostDiagnosticPartition;
import com.vmware.vim25.HostScsiDiskPartition;

public class HostDiagnosticPartitionCollector extends AbstractVmwareCollector {
	public HostDiagnosticPartitionCollector() {
		super(HostDiagnosticPartition.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostDiagnosticPartition";
		if (source instanceof HostDiagnosticPartition) {
			HostDiagnosticPartition hostDiagnosticPartition = (HostDiagnosticPartition) source;
			
			String diagnosticType = hostDiagnosticPartition.getDiagnosticType();
			// Keys here start in lower case (.diagnosticType, .slots, .storageType), unlike the
			// capitalised keys in the other collectors, so lookups must use this exact case.
			this.doPut(curKey + ".diagnosticType", diagnosticType);
			HostScsiDiskPartition hostScsiDiskPartition  = hostDiagnosticPartition.getId();
			// The partition id is a structured source, so it goes through doCollect instead of
			// being written as text.
			doCollect(hostScsiDiskPartition,curKey);
			
			int slots = hostDiagnosticPartition.getSlots();
			this.doPut(curKey + ".slots", ""+ slots);
			String storageType = hostDiagnosticPartition.getStorageType();
			this.doPut(curKey + ".storageType", storageType);
		

		}
	}

}
