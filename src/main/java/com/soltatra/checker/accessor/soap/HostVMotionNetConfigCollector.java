package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostVMotionNetConfig;
import com.vmware.vim25.HostVirtualNic;

/**
 * Collects data on HostVMotionNetConfig
 * 
 */
public class HostVMotionNetConfigCollector extends AbstractVmwareCollector {
	public HostVMotionNetConfigCollector() {
		super(HostVMotionNetConfig.class);
	}

	/**
	 * Collects data on HostVMotionNetConfig
	 * 
	 * @param source
	 *            Object to collect data from
	 * @param parentKey
	 *            Parent of the source
	 */
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + "." + "HostVMotionNetConfig";

		if (source instanceof HostVMotionNetConfig) {
			HostVMotionNetConfig vmnc = (HostVMotionNetConfig) source;

			// CandidateVnic (HostVirtualNic)
			HostVirtualNic hvn[] = vmnc.getCandidateVnic();
			if (null != hvn) {
				for (int ii = 0; ii < hvn.length; ii++) {
					if (null != hvn[ii]) {
						// Each candidate NIC is stored under an indexed key so that several NICs
						// do not overwrite one another. Null slots keep their index, which leaves
						// a gap.
						doCollect(hvn[ii], curKey + ".CandidateVnic" + ii);
					}
				}
			}

			// SelectedVnic (String)
			String sVnic = vmnc.getSelectedVnic();
			// SelectedVnic is passed to doPut directly, so a null value reaches doPut as null
			// rather than as the text "null".
			doPut(curKey + ".SelectedVnic", sVnic);
		}
	}
}
