package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostIpConfig;
import com.vmware.vim25.HostVMotionInfo;
import com.vmware.vim25.HostVMotionNetConfig;

/**
 * Collects data on HostVMotionInfo
 * 
 */
public class HostVMotionInfoCollector extends AbstractVmwareCollector {
	public HostVMotionInfoCollector() {
		super(HostVMotionInfo.class);
	}

	/**
	 * Collects data on HostVMotionInfo
	 * 
	 * @param source
	 *            Object to collect data from
	 * @param parentKey
	 *            Parent of the source
	 */
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + "." + "HostVMotionInfo";

		if (source instanceof HostVMotionInfo) {
			HostVMotionInfo vmi = (HostVMotionInfo) source;

			// IpConfig (HostIpConfig)
			HostIpConfig hic = vmi.getIpConfig();
			// Both children go under the same curKey. Each child collector appends its own type
			// name, so IpConfig and NetConfig end up in separate subtrees.
			doCollect(hic, curKey);

			// NetConfig (HostVMotionNetConfig)
			HostVMotionNetConfig hvnc = vmi.getNetConfig();
			doCollect(hvnc, curKey);
		}
	}
}
