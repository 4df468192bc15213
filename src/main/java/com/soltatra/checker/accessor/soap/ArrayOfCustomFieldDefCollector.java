/*
 * Hands each element of the wrapped CustomFieldDef array to the global dispatcher, which picks the
 * collector for that element's class.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.ArrayOfCustomFieldDef;
import com.vmware.vim25.CustomFieldDef;

/**
 * Dispatches each CustomFieldDef under "<parentKey>.CustomFieldDef<index>".
 */
public class ArrayOfCustomFieldDefCollector extends AbstractVmwareCollector {

	public ArrayOfCustomFieldDefCollector() {
		super(ArrayOfCustomFieldDef.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".CustomFieldDef";

		if (source instanceof ArrayOfCustomFieldDef) {
			ArrayOfCustomFieldDef aocfd = (ArrayOfCustomFieldDef) source;
			CustomFieldDef[] defs = aocfd.getCustomFieldDef();
			if (null != defs) {
				for (int ii=0; ii<defs.length; ii++) {
					// Null entries are not filtered here and no count is written; the dispatcher
					// itself ignores a null element.
					doCollect(defs[ii], curKey + ii);
				}
			}
		}
	}

}
