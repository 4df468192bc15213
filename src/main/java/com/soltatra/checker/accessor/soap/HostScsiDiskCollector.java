/*
 * Flattens a HostScsiDisk into entries under parentKey + ".HostScsiDisk". Nested durable names and
 * the capacity go to doCollect. Each array field is expanded into one entry per element, with the
 * index appended, and scalar fields are written in getter order. Only the two Integer fields and
 * the array elements are null-checked; the string fields are passed to doPut as returned.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostDiskDimensionsLba;
import com.vmware.vim25.HostScsiDisk;
import com.vmware.vim25.ScsiLunDurableName;

public class HostScsiDiskCollector extends AbstractVmwareCollector {
	
	public HostScsiDiskCollector() {
		super(HostScsiDisk.class);
	}
	
	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostScsiDisk"; 
		
		if(source instanceof HostScsiDisk) {
			HostScsiDisk hostScsiDisk = (HostScsiDisk) source; 
			
			ScsiLunDurableName[] alternateName = hostScsiDisk.getAlternateName();
			
			if(null != alternateName) {
				// Each alternate name is collected under its own index segment, such as curKey +
				// ".AlternateName0". This keeps its entries apart from the primary durable name,
				// which is collected directly under curKey.
				for(int ii = 0; ii < alternateName.length; ii++) {
					if(null != alternateName[ii]) {
						this.doCollect(alternateName[ii], curKey + ".AlternateName" + ii);
					}
				}
			}
			
			String canonicalName = hostScsiDisk.getCanonicalName();
			this.doPut(curKey + ".CanonicalName", canonicalName);
			HostDiskDimensionsLba capacity = hostScsiDisk.getCapacity();
			this.doCollect(capacity, curKey);
			String deviceName = hostScsiDisk.getDeviceName();
			this.doPut(curKey + ".DeviceName", deviceName);
			String devicePath = hostScsiDisk.getDevicePath();
			this.doPut(curKey + ".DevicePath", devicePath);
			String deviceType = hostScsiDisk.getDeviceType();
			this.doPut(curKey + ".DeviceType", deviceType);
			ScsiLunDurableName durableName = hostScsiDisk.getDurableName();
			this.doCollect(durableName, curKey);
			String key = hostScsiDisk.getKey();
			this.doPut(curKey + ".Key", key);
			String lunType = hostScsiDisk.getLunType();
			this.doPut(curKey + ".LunType", lunType);
			String model = hostScsiDisk.getModel();
			this.doPut(curKey + ".Model", model);
			
			String[] operationalState = hostScsiDisk.getOperationalState();
			
			if(null != operationalState) {
				// Indexes follow array positions, and a null state is skipped without renumbering
				// the states after it.
				for(int ii = 0; ii < operationalState.length; ii++) {
					if(null != operationalState[ii]) {
						this.doPut(curKey + ".OperationalState" + ii, operationalState[ii]);
					}
				}
			}
			
			// QueueDepth and ScsiLevel are wrappers that may be null, so each is written only when
			// present.
			Integer queueDepth = hostScsiDisk.getQueueDepth();
			
			if(null != queueDepth) {
				this.doPut(curKey + ".QueueDepth", "" + queueDepth);
			}
			
			String revision = hostScsiDisk.getRevision();
			this.doPut(curKey + ".Revision", revision);
			Integer scsiLevel = hostScsiDisk.getScsiLevel();
			
			if(null != scsiLevel) {
				this.doPut(curKey + ".ScsiLevel", "" + scsiLevel);
			}
			
			String serialNumber = hostScsiDisk.getSerialNumber();
			this.doPut(curKey + ".SerialNumber", serialNumber);
			
			byte[] standardInquiry = hostScsiDisk.getStandardInquiry();
			
			if(null != standardInquiry) {
				// Bytes are primitives, so every element is written, one key per byte, as signed
				// decimal; a byte of 0xFF becomes "-1".
				for(int ii = 0; ii < standardInquiry.length; ii++) {
					this.doPut(curKey + ".StandardInquiry" + ii, "" + standardInquiry[ii]);
				}
			}
			
			String uuid = hostScsiDisk.getUuid();
			this.doPut(curKey + ".Uuid", uuid);
			String vendor = hostScsiDisk.getVendor();
			this.doPut(curKey + ".Vendor", vendor);
		}
	}
}
