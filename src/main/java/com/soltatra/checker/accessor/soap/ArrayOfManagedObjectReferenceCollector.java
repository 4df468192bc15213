/*
 * Registered for ArrayOfManagedObjectReference but stores nothing: each call only prints a line to
 * standard output naming the parent key.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.ArrayOfManagedObjectReference;

public class ArrayOfManagedObjectReferenceCollector extends AbstractVmwareCollector {

	public ArrayOfManagedObjectReferenceCollector() {
		super(ArrayOfManagedObjectReference.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		System.out.println("ArrayOfManagedObjectReferenceCollector not auto collected p=" + parentKey);
	}

}
