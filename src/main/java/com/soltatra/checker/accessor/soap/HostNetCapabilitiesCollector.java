/*
 * Writes the port-group limit of a HostNetCapabilities, and each of its NIC teaming policy names,
 * under "<parentKey>.HostNetCapabilities".
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostNetCapabilities;

public class HostNetCapabilitiesCollector extends AbstractVmwareCollector {

	public HostNetCapabilitiesCollector() {
		super(HostNetCapabilities.class);
	}

	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostNetCapabilities";
		if (source instanceof HostNetCapabilities) {
			HostNetCapabilities hostNetCapabilities =  (HostNetCapabilities) source;

			Integer maxPortGroupsPerVswitch = hostNetCapabilities.getMaxPortGroupsPerVswitch();
			if (null != maxPortGroupsPerVswitch) {
				// These two key suffixes start lower-case, unlike those of the other collectors,
				// so a lookup must use exactly this spelling.
				doPut(curKey + ".maxPortGroupsPerVswitch", "" + maxPortGroupsPerVswitch);
			}

			String[] nicTeamingPolicy = hostNetCapabilities.getNicTeamingPolicy();
			if (null != nicTeamingPolicy) {
				for (int ii=0; ii < nicTeamingPolicy.length; ii++) {
					if (null != nicTeamingPolicy[ii]) {
						// Policy names are indexed by their position in the array, so the third
						// name is stored at ".nicTeamingPolicy2".
						doPut(curKey + ".nicTeamingPolicy" + ii, nicTeamingPolicy[ii]);
					}
				}
			}

		}
	}

}
