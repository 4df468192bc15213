/*
 * Walks the adapter array of a HostScsiTopology. Each non-null adapter is handed to doCollect
 * under a key ending in ".Adapter" plus its array index.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostScsiTopology;
import com.vmware.vim25.HostScsiTopologyInterface;

public class HostScsiTopologyCollector extends AbstractVmwareCollector {
	
	public HostScsiTopologyCollector() {
		super(HostScsiTopology.class);
	}
	
	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostScsiTopology"; 
		
		if(source instanceof HostScsiTopology) {
			HostScsiTopology hostScsiTopology = (HostScsiTopology) source; 
			HostScsiTopologyInterface[] adapter = hostScsiTopology.getAdapter();
			
			if(null != adapter) {
				// The index is the array position, so [a, null, b] collects Adapter0 and Adapter2.
				for(int ii = 0; ii < adapter.length; ii++) {
					if(null != adapter[ii]) {
						this.doCollect(adapter[ii], curKey + ".Adapter" + ii);
					}
				}
			}
		}
	}
}
