/*
 * Passes the NTP configuration and the time zone of a HostDateTimeInfo to doCollect under
 * parentKey plus ".HostDateTimeInfo", writing no value of its own.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostDateTimeInfo;
import com.vmware.vim25.HostDateTimeSystemTimeZone;
import com.vmware.vim25.HostNtpConfig;

public class HostDateTimeInfoCollector extends AbstractVmwareCollector {
	public HostDateTimeInfoCollector() {
		super(HostDateTimeInfo.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostDateTimeInfo";
		if (source instanceof HostDateTimeInfo) {
			HostDateTimeInfo hostDateTimeInfo = (HostDateTimeInfo) source;

			HostNtpConfig ntpConfig = hostDateTimeInfo.getNtpConfig();
			// Either part may be null; it is handed on as it is, with no check here.
			this.doCollect(ntpConfig, curKey);

			HostDateTimeSystemTimeZone timeZone = hostDateTimeInfo.getTimeZone();
			this.doCollect(timeZone, curKey);

		}
	}

}
