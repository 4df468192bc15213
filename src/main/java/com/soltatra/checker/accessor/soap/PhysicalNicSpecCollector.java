package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostIpConfig;
import com.vmware.vim25.PhysicalNicLinkInfo;
import com.vmware.vim25.PhysicalNicSpec;

/**
 * Collector class for data type: PhysicalNicSpec
 */
public class PhysicalNicSpecCollector extends AbstractVmwareCollector {
	public PhysicalNicSpecCollector() {
		super(PhysicalNicSpec.class);
	}
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".PhysicalNicSpec";
		if (source instanceof PhysicalNicSpec) {
			 PhysicalNicSpec obj = (PhysicalNicSpec)source; 
		//ip PhysicalNicSpec of type HostIpConfig
		HostIpConfig ip = obj.getIp();
		// Both nested objects are collected under the same key, distinguished only by the type
		// name their collectors append.
		doCollect(ip, curKey);
		//linkSpeed PhysicalNicSpec of type PhysicalNicLinkInfo
		PhysicalNicLinkInfo linkSpeed = obj.getLinkSpeed();
		doCollect(linkSpeed, curKey);
		}
	}
}
