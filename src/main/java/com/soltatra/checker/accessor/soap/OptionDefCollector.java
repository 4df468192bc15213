package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.OptionDef;
import com.vmware.vim25.OptionType;

/**
 * Collector class for data type: OptionDef
 */
public class OptionDefCollector extends AbstractVmwareCollector {
	public OptionDefCollector() {
		super(OptionDef.class);
	}
	public void collect(Object source, String parentKey) {
		// The option type is collected beneath this key, so its own type name is appended after
		// ".OptionDef".
		String curKey = parentKey + ".OptionDef";
		if (source instanceof OptionDef) {
			 OptionDef obj = (OptionDef)source; 
		//optionType OptionDef of type OptionType
		OptionType optionType = obj.getOptionType();
		// Nested objects go through doCollect, which picks the collector for the runtime type.
		doCollect(optionType, curKey);
		}
	}
}
