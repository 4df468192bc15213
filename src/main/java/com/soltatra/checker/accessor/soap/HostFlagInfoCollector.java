package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostFlagInfo;

/**
 * Writes the one flag of a HostFlagInfo under "<xpath>.HostFlagInfo".
 */
public class HostFlagInfoCollector extends AbstractVmwareCollector {

	public HostFlagInfoCollector() {
		super(HostFlagInfo.class);
	}

	public void collect(Object ob, String xpath) {
		String curKey = xpath + ".HostFlagInfo";
		if (ob instanceof HostFlagInfo) {
			HostFlagInfo hostFlagInfo =  (HostFlagInfo) ob;

			Boolean backgroundSnapshotsEnabled = hostFlagInfo.getBackgroundSnapshotsEnabled();
			// A null Boolean means the field was absent, so no key is written.
			if (null != backgroundSnapshotsEnabled) {
				doPut(curKey + ".BackgroundSnapshotsEnabled", "" + backgroundSnapshotsEnabled);
			}

		}
	}

}
