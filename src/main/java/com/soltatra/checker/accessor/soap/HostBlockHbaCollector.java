/*
 * Flattens a HostBlockHba's bus number and six string fields into cache entries under
 * "<parentKey>.HostBlockHba".
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostBlockHba;

public class HostBlockHbaCollector extends AbstractVmwareCollector {

	public HostBlockHbaCollector() {
		super(HostBlockHba.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostBlockHba";
		if (source instanceof HostBlockHba) {
			HostBlockHba hbi = (HostBlockHba) source;
			
			int intVal = hbi.getBus();
			// The bus is a primitive int, so ".Bus" is written on every call, while each string
			// field below is skipped by doPut when null.
			doPut(curKey + ".Bus", "" + intVal);
			
			String strVal = hbi.getDevice();
			doPut(curKey + ".Device", strVal);
			
			strVal = hbi.getDriver();
			doPut(curKey + ".Driver", strVal);
			
			strVal = hbi.getKey();
			doPut(curKey + ".Key", strVal);
			
			strVal = hbi.getModel();
			doPut(curKey + ".Model", strVal);
			
			strVal = hbi.getPci();
			doPut(curKey + ".Pci", strVal);
			
			strVal = hbi.getStatus();
			doPut(curKey + ".Status", strVal);
		}
	}

}
