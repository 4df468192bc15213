package com.soltatra.checker.accessor.soap;

/**
 * Collector class for data type: String
 */
public class StringCollector extends AbstractVmwareCollector {
	public StringCollector() {
		super(String.class);
	}
	public void collect(Object source, String parentKey) {
	    // Stores the string at the parentKey itself with no type suffix; a null source throws
	    // NullPointerException.
	    doPut(parentKey, source.toString());
	}
}
