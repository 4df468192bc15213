/*
 * Copies the four fields of one time zone into text entries, leaving the strings as returned and
 * writing the offset as signed decimal.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostDateTimeSystemTimeZone;

/**
 * Writes the time zone description, key, name and GMT offset under
 * "<parentKey>.HostDateTimeSystemTimeZone".
 */
public class HostDateTimeSystemTimeZoneCollector extends AbstractVmwareCollector {
	public HostDateTimeSystemTimeZoneCollector() {
		super(HostDateTimeSystemTimeZone.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostDateTimeSystemTimeZone";
		if (source instanceof HostDateTimeSystemTimeZone) {
			HostDateTimeSystemTimeZone hostDateTimeSystemTimeZone = (HostDateTimeSystemTimeZone) source;

			String description = hostDateTimeSystemTimeZone.getDescription();
			this.doPut(curKey + ".Description", description);
			int gmtOffset = hostDateTimeSystemTimeZone.getGmtOffset();
			// "" + gmtOffset keeps the sign, so an offset of -18000 is stored as "-18000" and a
			// zero offset as "0".
			this.doPut(curKey + ".GmtOffset", "" + gmtOffset);
			String key = hostDateTimeSystemTimeZone.getKey();
			this.doPut(curKey + ".Key", key);
			String name = hostDateTimeSystemTimeZone.getName();
			this.doPut(curKey + ".Name", name);

		}
	}

}
