package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.IntOption;

/**
 * Collects data on IntOption
 * 
 */
public class IntOptionCollector extends AbstractVmwareCollector {
	public IntOptionCollector() {
		super(IntOption.class);
	}

	/**
	 * Collects data on IntOption
	 * 
	 * @param source
	 *            Object to collect data from
	 * @param parentKey
	 *            Parent of the source
	 */
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + "." + "IntOption";

		if (source instanceof IntOption) {
			IntOption io = (IntOption) source;

			// DefaultValue (integer)
			int value = io.getDefaultValue();
			// DefaultValue, Max and Min are primitive ints, so they are always written. Nothing
			// checks that Min is no greater than DefaultValue, or DefaultValue no greater than
			// Max.
			doPut(curKey + ".DefaultValue", "" + value);

			// Max (integer)
			int max = io.getMax();
			doPut(curKey + ".Max", "" + max);

			// Min (integer)
			int min = io.getMin();
			doPut(curKey + ".Min", "" + min);

			// ValueIsReadonly (boolean)
			Boolean readOnly = io.getValueIsReadonly();
			if (null != readOnly) {
				// The key is ".Readonly", not the getter's name ValueIsReadonly. A null value
				// means the field is unset, and then it is omitted.
				doPut(curKey + ".Readonly", "" + readOnly);
			}
		}
	}
}
