package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.ManagedObjectReference;

/**
 * Collector class for data type: ManagedObjectReference
 */
public class ManagedObjectReferenceCollector extends AbstractVmwareCollector {
	public ManagedObjectReferenceCollector() {
		super(ManagedObjectReference.class);
	}
	public void collect(Object source, String parentKey) {
	   // References are only logged to standard out, never stored, so no keys appear under this
	   // parentKey.
	   System.out.println("ManagedObjectReference not auto collected p="+parentKey);
	}
}
