package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.ArrayOfCustomFieldValue;
import com.vmware.vim25.CustomFieldValue;

/**
 * Dispatches each CustomFieldValue under "<pValue>.ArrayOfCustomFieldValue<index>".
 */
public class ArrayOfCustomFieldValueCollector extends AbstractVmwareCollector {

	public ArrayOfCustomFieldValueCollector() {
		super(ArrayOfCustomFieldValue.class);
	}

	@Override
	public void collect(Object o, String pValue) {
		String curKey = pValue + ".ArrayOfCustomFieldValue";

		if (o instanceof ArrayOfCustomFieldValue) {
			ArrayOfCustomFieldValue aocfv = (ArrayOfCustomFieldValue) o;
			CustomFieldValue[] vals = aocfv.getCustomFieldValue();
			if (null != vals) {
				for (int ii=0; ii<vals.length; ii++) {
					// Null entries are passed on unchecked; the dispatcher ignores null objects.
					doCollect(vals[ii], curKey + ii);
				}
			}
		}
	}

}
