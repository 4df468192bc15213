package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.OptionValue;

/**
 * Collector class for data type: OptionValue
 */
public class OptionValueCollector extends AbstractVmwareCollector {
	public OptionValueCollector() {
		super(OptionValue.class);
	}
	/**
	 * Unlike most collectors, no type suffix is added: the value is stored directly at the given
	 * parentKey.
	 */
	public void collect(Object source, String parentKey) {
		if (source instanceof OptionValue) {
			 OptionValue obj = (OptionValue)source; 
		//value OptionValue of type Object
		Object value = obj.getValue();
		if (null != value) {
	    	// String concatenation turns any value object into its toString text.
	    	doPut(parentKey, ""+value);
	    }
		}
	}
}
