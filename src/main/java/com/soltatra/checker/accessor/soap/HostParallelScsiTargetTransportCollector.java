/*
 * Passes HostParallelScsiTargetTransport to the base constructor as the handled type. collect
 * recognizes and casts that type but writes no entries for it, and it ignores every other source.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostParallelScsiTargetTransport;

public class HostParallelScsiTargetTransportCollector extends AbstractVmwareCollector {
	
	public HostParallelScsiTargetTransportCollector() {
		super(HostParallelScsiTargetTransport.class);
	}
	
	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostParallelScsiTargetTransport"; 
		
		if(source instanceof HostParallelScsiTargetTransport) {
			HostParallelScsiTargetTransport hostParallelScsiTargetTransport = (HostParallelScsiTargetTransport) source; 

		}
	}
}
