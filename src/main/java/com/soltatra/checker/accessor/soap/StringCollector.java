package com.soltatra.checker.accessor.soap;

/**
 * Collector class for data type: String
 */
public class StringCollector extends AbstractVmwareCollector {
	public StringCollector() {
		super(String.class);
	}
	public void collect(Object source, String path) {
	    // Stores the string at the path itself with no type suffix; a null source throws
	    // NullPointerException.
	    doPut(path, source.toString());
	}
}
