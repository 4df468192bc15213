/*
 * Stores a BoolOption's default value and supported flag as "true" or "false" text.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.BoolOption;

public class BoolOptionCollector extends AbstractVmwareCollector {

	public BoolOptionCollector() {
		super(BoolOption.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".BoolOption";
		if (source instanceof BoolOption) {
			BoolOption bo = (BoolOption)source;
			// Both getters return primitive booleans, so both keys are written on every call with
			// a BoolOption source.
			boolean val = bo.isDefaultValue();
			doPut(curKey + ".DefaultValue", "" + val);
			val = bo.isSupported();
			doPut(curKey + ".Supported", "" + val);
		}
	}

}
