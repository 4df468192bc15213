/*
 * Writes the name, remote host, remote path and user name of a HostNasVolume under
 * "<parentKey>.HostNasVolume", skipping each field that is null.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostNasVolume;

public class HostNasVolumeCollector extends AbstractVmwareCollector {

	public HostNasVolumeCollector() {
		super(HostNasVolume.class);
	}

	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostNasVolume";
		// A source of another type, or null, fails this test and leaves the output untouched, so a
		// caller may pass any object here.
		if (source instanceof HostNasVolume) {
			HostNasVolume hostNasVolume =  (HostNasVolume) source;

			String name = hostNasVolume.getName();
			if (null != name) {
				doPut(curKey + ".Name", name);
			}

			String remoteHost = hostNasVolume.getRemoteHost();
			if (null != remoteHost) {
				doPut(curKey + ".RemoteHost", remoteHost);
			}

			String remotePath = hostNasVolume.getRemotePath();
			if (null != remotePath) {
				doPut(curKey + ".RemotePath", remotePath);
			}

			String userName = hostNasVolume.getUserName();
			if (null != userName) {
				doPut(curKey + ".UserName", userName);
			}

		}
	}

}
