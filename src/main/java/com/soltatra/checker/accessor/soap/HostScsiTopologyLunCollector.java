/*
 * Writes the key, LUN number and SCSI LUN string of a HostScsiTopologyLun under parentKey +
 * ".HostScsiTopologyLun".
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostScsiTopologyLun;

public class HostScsiTopologyLunCollector extends AbstractVmwareCollector {
	
	public HostScsiTopologyLunCollector() {
		super(HostScsiTopologyLun.class);
	}
	
	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostScsiTopologyLun"; 
		
		if(source instanceof HostScsiTopologyLun) {
			HostScsiTopologyLun hostScsiTopologyLun = (HostScsiTopologyLun) source; 
			String key = hostScsiTopologyLun.getKey();
			// Key and ScsiLun are passed as the getters return them. The int lun is converted to
			// text, so 3 becomes "3".
			this.doPut(curKey + ".Key", key);
			int lun = hostScsiTopologyLun.getLun();
			this.doPut(curKey + ".Lun", "" + lun);
			String scsiLun = hostScsiTopologyLun.getScsiLun();
			this.doPut(curKey + ".ScsiLun", scsiLun);
		}
	}
}
