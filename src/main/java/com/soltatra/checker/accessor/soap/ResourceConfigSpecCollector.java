package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ResourceAllocationInfo;
import com.vmware.vim25.ResourceConfigSpec;

import java.util.Calendar;

/**
 * Collector class for data type: ResourceConfigSpec
 */
public class ResourceConfigSpecCollector extends AbstractVmwareCollector {
	public ResourceConfigSpecCollector() {
		super(ResourceConfigSpec.class);
	}
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".ResourceConfigSpec";
		if (source instanceof ResourceConfigSpec) {
			 ResourceConfigSpec obj = (ResourceConfigSpec)source; 
		//changeVersion ResourceConfigSpec of type String
		String changeVersion = obj.getChangeVersion();
		// Unlike the other fields here, changeVersion is stored without a null check.
		doPut(curKey+".ChangeVersion", changeVersion);
		//cpuAllocation ResourceConfigSpec of type ResourceAllocationInfo
		ResourceAllocationInfo cpuAllocation = obj.getCpuAllocation();
		doCollect(cpuAllocation, curKey + ".CpuAllocation");
		//entity ResourceConfigSpec of type ManagedObjectReference
		ManagedObjectReference entity = obj.getEntity();
		// A ManagedObjectReference reaches a collector that only logs it, so the entity adds no
		// keys.
		doCollect(entity, curKey);
		//lastModified ResourceConfigSpec of type Calendar
		Calendar lastModified = obj.getLastModified();
		if (null != lastModified) {
	    	// The timestamp is stored via Date.toString, which depends on the JVM's default time
	    	// zone.
	    	doPut(curKey+".lastModified", ""+lastModified.getTime().toString());
	    }
		//memoryAllocation ResourceConfigSpec of type ResourceAllocationInfo
		ResourceAllocationInfo memoryAllocation = obj.getMemoryAllocation();
		doCollect(memoryAllocation, curKey + ".MemoryAllocation");
		}
	}
}
