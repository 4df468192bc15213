/*
 * Writes the bus number and six string properties of a HostParallelScsiHba as entries under
 * parentKey + ".HostParallelScsiHba".
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostParallelScsiHba;

public class HostParallelScsiHbaCollector extends AbstractVmwareCollector {
	
	public HostParallelScsiHbaCollector() {
		super(HostParallelScsiHba.class);
	}
	
	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostParallelScsiHba"; 
		
		if(source instanceof HostParallelScsiHba) {
			HostParallelScsiHba hostParallelScsiHba = (HostParallelScsiHba) source; 
			// Bus is a primitive int, so it always has a value to write.
			int bus = hostParallelScsiHba.getBus();
			this.doPut(curKey + ".Bus", "" + bus);
			// The string fields are passed to doPut exactly as the getters return them, with no
			// null check. This differs from the collectors that test each wrapper value first.
			String device = hostParallelScsiHba.getDevice();
			this.doPut(curKey + ".Device", device);
			String driver = hostParallelScsiHba.getDriver();
			this.doPut(curKey + ".Driver", driver);
			String key = hostParallelScsiHba.getKey();
			this.doPut(curKey + ".Key", key);
			String model = hostParallelScsiHba.getModel();
			this.doPut(curKey + ".Model", model);
			String pci = hostParallelScsiHba.getPci();
			this.doPut(curKey + ".Pci", pci);
			String status = hostParallelScsiHba.getStatus();
			this.doPut(curKey + ".Status", status);
		}
	}
}
