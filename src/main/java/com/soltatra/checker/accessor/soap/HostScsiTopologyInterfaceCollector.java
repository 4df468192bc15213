/*
 * Writes a HostScsiTopologyInterface's adapter and key strings. It then hands each non-null target
 * to doCollect under curKey + ".Target" plus its array index.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostScsiTopologyInterface;
import com.vmware.vim25.HostScsiTopologyTarget;

public class HostScsiTopologyInterfaceCollector extends AbstractVmwareCollector {
	
	public HostScsiTopologyInterfaceCollector() {
		super(HostScsiTopologyInterface.class);
	}
	
	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostScsiTopologyInterface"; 
		
		if(source instanceof HostScsiTopologyInterface) {
			HostScsiTopologyInterface hostScsiTopologyInterface = (HostScsiTopologyInterface) source; 
			String adapter = hostScsiTopologyInterface.getAdapter();
			// Both strings go through "" +, so a null value is stored as the text "null" rather
			// than skipped.
			this.doPut(curKey + ".Adapter", "" + adapter);
			String key = hostScsiTopologyInterface.getKey();
			this.doPut(curKey + ".Key", "" + key);
			HostScsiTopologyTarget[] target = hostScsiTopologyInterface.getTarget();
			
			if(null != target) {
				// Target indexes keep their array position even when earlier elements are null.
				for(int ii = 0; ii < target.length; ii++) {
					if(null != target[ii]) {
						this.doCollect(target[ii], curKey + ".Target" + ii);
					}
				}
			}
		}
	}
}
