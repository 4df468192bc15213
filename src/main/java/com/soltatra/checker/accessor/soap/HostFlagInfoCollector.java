/*
 * Writes the background-snapshots flag of a HostFlagInfo as a string under the parent key, and
 * writes nothing when the source is another type or the flag is unset.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostFlagInfo;

/**
 * Writes the one flag of a HostFlagInfo under "<parentKey>.HostFlagInfo".
 */
public class HostFlagInfoCollector extends AbstractVmwareCollector {

	public HostFlagInfoCollector() {
		super(HostFlagInfo.class);
	}

	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostFlagInfo";
		if (source instanceof HostFlagInfo) {
			HostFlagInfo hostFlagInfo =  (HostFlagInfo) source;

			Boolean backgroundSnapshotsEnabled = hostFlagInfo.getBackgroundSnapshotsEnabled();
			// A null Boolean is skipped rather than written, since "" + null would store the text
			// "null".
			if (null != backgroundSnapshotsEnabled) {
				doPut(curKey + ".BackgroundSnapshotsEnabled", "" + backgroundSnapshotsEnabled);
			}

		}
	}

}
