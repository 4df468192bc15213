/*
 * Flattens a HostPortGroup. The computed policy and the spec are handed to doCollect under curKey,
 * and each port goes to doCollect under its own per-index key. The key and vswitch strings are
 * written only when non-null.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostNetworkPolicy;
import com.vmware.vim25.HostPortGroup;
import com.vmware.vim25.HostPortGroupPort;
import com.vmware.vim25.HostPortGroupSpec;

public class HostPortGroupCollector extends AbstractVmwareCollector {
	
	public HostPortGroupCollector() {
		super(HostPortGroup.class);
	}
	
	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostPortGroup"; 
		
		if(source instanceof HostPortGroup) {
			HostPortGroup hostPortGroup = (HostPortGroup) source; 
			HostNetworkPolicy computedPolicy = hostPortGroup.getComputedPolicy();
			this.doCollect(computedPolicy, curKey);
			String key = hostPortGroup.getKey();
			
			if(null != key) {
				this.doPut(curKey + ".Key", key);
			}
			
			HostPortGroupPort[] port = hostPortGroup.getPort();
			
			// Ports keep their array index, so the second port is collected under curKey +
			// ".Port1". Null elements are skipped without shifting later indexes.
			if(null != port) {
				for(int ii = 0; ii < port.length; ii++) {
					if(null != port[ii]) {
						this.doCollect(port[ii], curKey + ".Port" + ii);
					}
				}
			}
			
			HostPortGroupSpec spec = hostPortGroup.getSpec();
			this.doCollect(spec, curKey);
			String vswitch = hostPortGroup.getVswitch();
			
			if(null != vswitch) {
				this.doPut(curKey + ".Vswitch", vswitch);
			}
		}
	}
}
