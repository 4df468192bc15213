package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.ArrayOfInt;

/**
 * Writes each int as text under "<pValue>.Int<index>", e.g. Int0=5, Int1=7.
 */
public class ArrayOfIntCollector extends AbstractVmwareCollector {

	public ArrayOfIntCollector() {
		super(ArrayOfInt.class);
	}

	@Override
	public void collect(Object o, String pValue) {
		String curKey = pValue + ".Int";
		if (o instanceof ArrayOfInt) {
			ArrayOfInt aoi = (ArrayOfInt) o;
			// A null array produces no keys at all.
			int[] results = aoi.get_int();
			if (null != results) {
				for (int ii=0; ii<results.length; ii++) {
					doPut(curKey + ii, "" + results[ii]);
				}
			}
		}
	}
}
