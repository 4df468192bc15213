/*
 * Turns the wrapped int array into indexed text entries; any other source, or a null array, writes
 * nothing.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.ArrayOfInt;

/**
 * Writes each int as text under "<parentKey>.Int<index>", e.g. Int0=5, Int1=7.
 */
public class ArrayOfIntCollector extends AbstractVmwareCollector {

	public ArrayOfIntCollector() {
		super(ArrayOfInt.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".Int";
		if (source instanceof ArrayOfInt) {
			ArrayOfInt aoi = (ArrayOfInt) source;
			int[] results = aoi.get_int();
			if (null != results) {
				for (int ii=0; ii<results.length; ii++) {
					// Elements are primitive ints, so every position yields an entry and the
					// indices have no gaps.
					doPut(curKey + ii, "" + results[ii]);
				}
			}
		}
	}
}
