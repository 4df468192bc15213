package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostIpConfig;
import com.vmware.vim25.HostVirtualNicSpec;

/**
 * Collects data on HostVirtualNicSpec
 * 
 */
public class HostVirtualNicSpecCollector extends AbstractVmwareCollector {
	public HostVirtualNicSpecCollector() {
		super(HostVirtualNicSpec.class);
	}

	/**
	 * Collects data on HostVirtualNicSpec
	 * 
	 * @param source
	 *            Object to collect data from
	 * @param parentKey
	 *            Parent of the source
	 */
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + "." + "HostVirtualNicSpec";

		if (source instanceof HostVirtualNicSpec) {
			HostVirtualNicSpec hvns = (HostVirtualNicSpec) source;

			// Ip (HostIpConfig)
			HostIpConfig hic = hvns.getIp();
			// The IP config nests under the spec's own key. Its collector adds the type segment.
			doCollect(hic, curKey);

			// Mac (string)
			String mac = hvns.getMac();
			// The MAC is written without a null check, so a null value reaches doPut unchanged.
			doPut(curKey + ".Mac", mac);
		}
	}
}
