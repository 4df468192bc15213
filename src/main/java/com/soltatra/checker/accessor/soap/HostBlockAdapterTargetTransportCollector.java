/*
 * Registers HostBlockAdapterTargetTransport with the dispatcher; collect casts a matching source
 * but writes no entries, so such objects leave the cache unchanged.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostBlockAdapterTargetTransport;

public class HostBlockAdapterTargetTransportCollector extends AbstractVmwareCollector {

	public HostBlockAdapterTargetTransportCollector() {
		super(HostBlockAdapterTargetTransport.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostBlockAdapterTargetTransport";
		if (source instanceof HostBlockAdapterTargetTransport) {
			HostBlockAdapterTargetTransport haci = (HostBlockAdapterTargetTransport)source;

		}
	}

}
