/*
 * Stores the BIOS version and, when present, the release date under "<parentKey>.HostBIOSInfo".
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostBIOSInfo;

import java.util.Calendar;

public class HostBIOSInfoCollector extends AbstractVmwareCollector {

	public HostBIOSInfoCollector() {
		super(HostBIOSInfo.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostBIOSInfo";
		if (source instanceof HostBIOSInfo) {
			HostBIOSInfo hbi = (HostBIOSInfo) source;
			String biosVers = hbi.getBiosVersion();
			doPut(curKey + ".BiosVersion", biosVers);
			Calendar relaseDate = hbi.getReleaseDate();
			if (null != relaseDate) {
				// Date.toString renders in the JVM's default time zone, so the stored text for the
				// same instant can differ between machines.
				doPut(curKey + ".ReleaseDate",
						relaseDate.getTime().toString());
			}
		}
	}

}
