/*
 * Copies the wrapped String array into indexed cache entries directly, without going through the
 * dispatcher.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.ArrayOfString;

/**
 * Writes each string under "<parentKey>.String<index>".
 */
public class ArrayOfStringCollector extends AbstractVmwareCollector {

	public ArrayOfStringCollector() {
		super(ArrayOfString.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".String";
		if (source instanceof ArrayOfString) {
			ArrayOfString aos = (ArrayOfString) source;
			String[] results = aos.getString();
			if (null != results) {
				for (int ii=0; ii<results.length; ii++) {
					// A null element is dropped by doPut but still uses its index, so ["a", null,
					// "c"] yields String0 and String2.
					doPut(curKey + ii, results[ii]);
				}
			}
		}
	}
}
