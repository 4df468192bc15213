/*
 * Hands each element of the wrapped CustomFieldValue array to the global dispatcher; a source of
 * another type or a null array produces nothing.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.ArrayOfCustomFieldValue;
import com.vmware.vim25.CustomFieldValue;

/**
 * Dispatches each CustomFieldValue under "<parentKey>.ArrayOfCustomFieldValue<index>".
 */
public class ArrayOfCustomFieldValueCollector extends AbstractVmwareCollector {

	public ArrayOfCustomFieldValueCollector() {
		super(ArrayOfCustomFieldValue.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".ArrayOfCustomFieldValue";

		if (source instanceof ArrayOfCustomFieldValue) {
			ArrayOfCustomFieldValue aocfv = (ArrayOfCustomFieldValue) source;
			CustomFieldValue[] vals = aocfv.getCustomFieldValue();
			if (null != vals) {
				for (int ii=0; ii<vals.length; ii++) {
					// The key segment is "ArrayOfCustomFieldValue", not the element type name,
					// e.g. the second value under "Host" becomes "Host.ArrayOfCustomFieldValue1".
					doCollect(vals[ii], curKey + ii);
				}
			}
		}
	}

}
