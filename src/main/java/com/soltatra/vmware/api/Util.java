/*
 * Throws RuntimeException unless a result count is exactly one.
 */
package com.soltatra.vmware.api;

public class Util {

    public static void validateOne(int count) {
    	if (count != 1) {
    		throw new RuntimeException("Expected one object, found: " + count);
    	}
	}
}
