package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostBlockAdapterTargetTransport;

/**
 * Registered for dispatch but extracts no fields, so matching objects store nothing.
 */
public class HostBlockAdapterTargetTransportCollector extends AbstractVmwareCollector {

	public HostBlockAdapterTargetTransportCollector() {
		super(HostBlockAdapterTargetTransport.class);
	}

	@Override
	public void collect(Object o, String pValue) {
		String curKey = pValue + ".HostBlockAdapterTargetTransport";
		if (o instanceof HostBlockAdapterTargetTransport) {
			HostBlockAdapterTargetTransport haci = (HostBlockAdapterTargetTransport)o;

		}
	}

}
