/*
 * Walks the wrapped AlarmState array, sending each present element back through the global
 * dispatcher before writing the total.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.AlarmState;
import com.vmware.vim25.ArrayOfAlarmState;

/**
 * Stores each non-null AlarmState under "<parentKey>.AlarmState<index>" plus a count.
 */
public class ArrayOfAlarmStateCollector extends AbstractVmwareCollector {

	public ArrayOfAlarmStateCollector() {
		super(ArrayOfAlarmState.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".AlarmState";
		int numAlarms = 0;
		if (source instanceof ArrayOfAlarmState) {
			ArrayOfAlarmState aoas = (ArrayOfAlarmState) source;
			AlarmState[] alarms = aoas.getAlarmState();
			if (null != alarms) {
				for (int ii=0; ii<alarms.length; ii++) {
					if (null != alarms[ii]) {
						// Keys keep the array position, so [a, null, b] gives AlarmState0 and
						// AlarmState2 with NumAlarms "2".
						doCollect(alarms[ii], curKey + ii);
						numAlarms++;
					}
				}
			}
		}
		// Written even when the source is not an ArrayOfAlarmState or the array is null, in which
		// case the count is "0".
		doPut(parentKey + ".NumAlarms", "" + numAlarms);
	}

}
