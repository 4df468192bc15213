package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.ManagedEntityStatus;

/**
 * Collector class for data type: ManagedEntityStatus
 */
public class ManagedEntityStatusCollector extends AbstractVmwareCollector {
	public ManagedEntityStatusCollector() {
		super(ManagedEntityStatus.class);
	}
	public void collect(Object source, String parentKey) {
		// Keys nest under the caller's parentKey plus the type name, e.g. parentKey "host.nic" gives
		// "host.nic.ManagedEntityStatus.Value".
		String curKey = parentKey + ".ManagedEntityStatus";
		// Any other source type is ignored and nothing is recorded.
		if (source instanceof ManagedEntityStatus) {
			 ManagedEntityStatus obj = (ManagedEntityStatus)source; 
		//value ManagedEntityStatus of type String
    		String value = obj.toString();
	    	doPut(curKey+".Value", value);
		}
	}
}
