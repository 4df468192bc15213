/*
 * Walks the wrapped Event array, dispatching each present event to the collector registered for
 * its runtime class.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.ArrayOfEvent;
import com.vmware.vim25.Event;

/**
 * Stores each non-null Event under "<parentKey>.Event<index>" and records how many were present.
 */
public class ArrayOfEventCollector extends AbstractVmwareCollector {

	public ArrayOfEventCollector() {
		super(ArrayOfEvent.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".Event";
		int numEvents = 0;
		if (source instanceof ArrayOfEvent) {
			ArrayOfEvent aoe = (ArrayOfEvent) source;
			Event[] events = aoe.getEvent();
			if (null != events) {
				for (int ii=0; ii<events.length; ii++) {
					if (null != events[ii]) {
						numEvents++;
						// The index is the array position, not the running count, so a null at
						// position 0 leaves Event0 absent while NumEvents counts only events
						// collected.
						doCollect(events[ii], curKey + ii);
					}
				}
			}
		}
		doPut(parentKey + ".NumEvents", "" + numEvents);
	}

}
