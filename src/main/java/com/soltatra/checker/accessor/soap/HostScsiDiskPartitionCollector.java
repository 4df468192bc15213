/*
 * Writes a HostScsiDiskPartition's disk name and partition number under parentKey +
 * ".HostScsiDiskPartition".
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostScsiDiskPartition;

public class HostScsiDiskPartitionCollector extends AbstractVmwareCollector {
	
	public HostScsiDiskPartitionCollector() {
		super(HostScsiDiskPartition.class);
	}
	
	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostScsiDiskPartition"; 
		
		if(source instanceof HostScsiDiskPartition) {
			HostScsiDiskPartition hostScsiDiskPartition = (HostScsiDiskPartition) source; 
			String diskName = hostScsiDiskPartition.getDiskName();
			// Concatenation with "" turns a null disk name into the text "null", so this entry is
			// always written.
			this.doPut(curKey + ".DiskName", "" + diskName);
			int partition = hostScsiDiskPartition.getPartition();
			this.doPut(curKey + ".Partition", "" + partition);
		}
	}
}
