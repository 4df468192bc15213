/*
 * Flattens a HostNetworkTrafficShapingPolicy into string entries keyed by parentKey, then
 * ".HostNetworkTrafficShapingPolicy.", then the field name. A field is written only when its
 * getter returns non-null, so an unset setting leaves no entry.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostNetworkTrafficShapingPolicy;

public class HostNetworkTrafficShapingPolicyCollector extends AbstractVmwareCollector {
	
	public HostNetworkTrafficShapingPolicyCollector() {
		super(HostNetworkTrafficShapingPolicy.class);
	}
	
	/**
	 * Any other source type is ignored. With parentKey "host" and an average bandwidth of 1000,
	 * the entry is "host.HostNetworkTrafficShapingPolicy.AverageBandwidth" = "1000", because
	 * string concatenation turns the Long into text.
	 */
	@Override
	public void collect(Object source, String parentKey) {
		// The key is built before the type check, so it costs nothing extra when source is some other
		// type.
		String curKey = parentKey + ".HostNetworkTrafficShapingPolicy"; 
		
		if(source instanceof HostNetworkTrafficShapingPolicy) {
			HostNetworkTrafficShapingPolicy hostNetworkTrafficShapingPolicy = (HostNetworkTrafficShapingPolicy) source; 

			Long averageBandwidth = hostNetworkTrafficShapingPolicy.getAverageBandwidth();
			
			if(null != averageBandwidth) {
				this.doPut(curKey + ".AverageBandwidth", "" + averageBandwidth);
			}
			
			Long burstSize = hostNetworkTrafficShapingPolicy.getBurstSize();
			
			if(null != burstSize) {
				this.doPut(curKey + ".BurstSize", "" + burstSize);
			}
			
			Boolean enabled = hostNetworkTrafficShapingPolicy.getEnabled();
			
			if(null != enabled) {
				this.doPut(curKey + ".Enabled", "" + enabled);
			}
			
			Long peakBandwidth = hostNetworkTrafficShapingPolicy.getPeakBandwidth();
			
			if(null != peakBandwidth) {
				this.doPut(curKey + ".PeakBandwidth", "" + peakBandwidth);
			}
		}
	}
}
