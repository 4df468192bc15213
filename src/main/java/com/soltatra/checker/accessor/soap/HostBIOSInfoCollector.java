package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostBIOSInfo;

import java.util.Calendar;

/**
 * Stores BIOS version and, if set, the release date.
 */
public class HostBIOSInfoCollector extends AbstractVmwareCollector {

	public HostBIOSInfoCollector() {
		super(HostBIOSInfo.class);
	}

	@Override
	public void collect(Object o, String pValue) {
		String curKey = pValue + ".HostBIOSInfo";
		if (o instanceof HostBIOSInfo) {
			HostBIOSInfo hbi = (HostBIOSInfo) o;
			String biosVers = hbi.getBiosVersion();
			doPut(curKey + ".BiosVersion", biosVers);
			Calendar relaseDate = hbi.getReleaseDate();
			if (null != relaseDate) {
				doPut(curKey + ".ReleaseDate",
						relaseDate.getTime().toString());
			}
		}
	}

}
