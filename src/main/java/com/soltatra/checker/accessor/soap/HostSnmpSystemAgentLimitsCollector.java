package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostSnmpSystemAgentLimits;

/**
 * Collects data on HostSnmpSystemAgentLimits
 * 
 */
public class HostSnmpSystemAgentLimitsCollector extends AbstractVmwareCollector {
	public HostSnmpSystemAgentLimitsCollector() {
		super(HostSnmpSystemAgentLimits.class);
	}

	/**
	 * Collects data on HostSnmpSystemAgentLimits
	 * 
	 * @param source
	 *            Object to collect data from
	 * @param parentKey
	 *            Parent of the source
	 */
	public void collect(Object source, String parentKey) {
		// All four limits are primitive ints, so each one is always written, even when it is zero.
		// Nothing here checks the limits against a configured HostSnmpConfigSpec.
		String curKey = parentKey + "." + "HostSnmpSystemAgentLimits";

		if (source instanceof HostSnmpSystemAgentLimits) {
			HostSnmpSystemAgentLimits hssal = (HostSnmpSystemAgentLimits) source;
	
			// MaxBufferSize (int)
			int maxBufferSize = hssal.getMaxBufferSize();
			doPut(curKey + ".MaxBufferSize", "" + maxBufferSize);
			
			// MaxCommunityLength (int)
			int maxCommunityLength = hssal.getMaxCommunityLength();
			doPut(curKey + ".MaxCommunityLength", "" + maxCommunityLength);
			
			// MaxReadOnlyCommunities (int)
			int maxReadOnlyCommunities = hssal.getMaxReadOnlyCommunities();
			doPut(curKey + ".MaxReadOnlyCommunities", "" + maxReadOnlyCommunities);
			
			// MaxTrapDestinations (int)
			int maxTrapTargets = hssal.getMaxTrapDestinations();
			// The local name and the key differ. The key follows the getter, MaxTrapDestinations.
			doPut(curKey + ".MaxTrapDestinations", "" + maxTrapTargets);
		}
	}
}
