package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.StringOption;

/**
 * Collector class for data type: StringOption
 */
public class StringOptionCollector extends AbstractVmwareCollector {
	public StringOptionCollector() {
		super(StringOption.class);
	}
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".StringOption";
		if (source instanceof StringOption) {
			 StringOption obj = (StringOption)source; 
		//defaultValue StringOption of type String
		String defaultValue = obj.getDefaultValue();
		if (null != defaultValue) {
	    	doPut(curKey+".DefaultValue", ""+defaultValue);
	    }
		//validCharacters StringOption of type String
		String validCharacters = obj.getValidCharacters();
		if (null != validCharacters) {
	    	doPut(curKey+".ValidCharacters", ""+validCharacters);
	    }
		//valueIsReadonly StringOption of type Boolean
		Boolean readonly = obj.getValueIsReadonly();
		if (null != readonly) {
	    	doPut(curKey+".Readonly", ""+readonly);
	    }
		}
	}
}
