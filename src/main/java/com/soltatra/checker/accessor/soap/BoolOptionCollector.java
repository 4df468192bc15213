package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.BoolOption;

/**
 * BoolOption values are primitives, so both keys are always written when the type matches.
 */
public class BoolOptionCollector extends AbstractVmwareCollector {

	public BoolOptionCollector() {
		super(BoolOption.class);
	}

	@Override
	public void collect(Object o, String pValue) {
		String curKey = pValue + ".BoolOption";
		if (o instanceof BoolOption) {
			BoolOption bo = (BoolOption)o;
			boolean val = bo.isDefaultValue();
			// Stored as "true" or "false".
			doPut(curKey + ".DefaultValue", "" + val);
			val = bo.isSupported();
			doPut(curKey + ".Supported", "" + val);
		}
	}

}
