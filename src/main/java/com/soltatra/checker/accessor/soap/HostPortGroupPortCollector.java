/*
 * Writes a HostPortGroupPort's key, type and MAC addresses under parentKey + ".HostPortGroupPort".
 * Each non-null element of the MAC array gets one Mac entry at its array index.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostPortGroupPort;

public class HostPortGroupPortCollector extends AbstractVmwareCollector {
	
	public HostPortGroupPortCollector() {
		super(HostPortGroupPort.class);
	}
	
	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostPortGroupPort"; 
		
		if(source instanceof HostPortGroupPort) {
			HostPortGroupPort hostPortGroupPort = (HostPortGroupPort) source; 
			String key = hostPortGroupPort.getKey();
			// The "" + conversion turns a null key into the text "null". As a result, the Key and
			// Type entries are written even when the values are unset.
			this.doPut(curKey + ".Key", "" + key);
			String[] mac = hostPortGroupPort.getMac();
			
			if(null != mac) {
				for(int ii = 0; ii < mac.length; ii++) {
					if(null != mac[ii]) {
						this.doPut(curKey + ".Mac" + ii, mac[ii]);
					}
				}
			}
			
			String type = hostPortGroupPort.getType();
			this.doPut(curKey + ".Type", "" + type);
		}
	}
}
