/*
 * Writes the identifiers and names of a HostPciDevice as entries under parentKey +
 * ".HostPciDevice". All eleven doPut calls run on every matching source, because the numeric
 * fields are primitives and the string fields are not null-checked.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostPciDevice;

public class HostPciDeviceCollector extends AbstractVmwareCollector {
	
	public HostPciDeviceCollector() {
		super(HostPciDevice.class);
	}
	
	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostPciDevice"; 
		
		if(source instanceof HostPciDevice) {
			HostPciDevice hostPciDevice = (HostPciDevice) source; 
			// Byte and short values become signed decimal text through concatenation. A bus byte
			// of 0x80 is stored as "-128" and a short of 0xFFFF as "-1", not as hex or unsigned
			// numbers.
			byte bus = hostPciDevice.getBus();
			this.doPut(curKey + ".Bus", "" + bus);
			short classId = hostPciDevice.getClassId();
			this.doPut(curKey + ".ClassId", "" + classId);
			short deviceId = hostPciDevice.getDeviceId();
			this.doPut(curKey + ".DeviceId", "" + deviceId);
			String deviceName = hostPciDevice.getDeviceName();
			this.doPut(curKey + ".DeviceName", deviceName);
			byte function = hostPciDevice.getFunction();
			this.doPut(curKey + ".Function", "" + function);
			String id = hostPciDevice.getId();
			this.doPut(curKey + ".Id", id);
			byte slot = hostPciDevice.getSlot();
			this.doPut(curKey + ".Slot", "" + slot);
			short subDeviceId = hostPciDevice.getSubDeviceId();
			this.doPut(curKey + ".SubDeviceId", "" + subDeviceId);
			short subVendorId = hostPciDevice.getSubVendorId();
			this.doPut(curKey + ".SubVendorId", "" + subVendorId);
			short vendorId = hostPciDevice.getVendorId();
			this.doPut(curKey + ".VendorId", "" + vendorId);
			String vendorName = hostPciDevice.getVendorName();
			this.doPut(curKey + ".VendorName", vendorName);
		}
	}
}
