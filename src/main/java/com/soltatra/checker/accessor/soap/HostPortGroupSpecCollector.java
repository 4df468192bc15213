/*
 * Writes a HostPortGroupSpec's name, VLAN id and vswitch name. It also hands the spec's network
 * policy to doCollect with curKey as the parent key.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostNetworkPolicy;
import com.vmware.vim25.HostPortGroupSpec;

public class HostPortGroupSpecCollector extends AbstractVmwareCollector {
	
	public HostPortGroupSpecCollector() {
		super(HostPortGroupSpec.class);
	}
	
	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostPortGroupSpec"; 
		
		if(source instanceof HostPortGroupSpec) {
			HostPortGroupSpec hostPortGroupSpec = (HostPortGroupSpec) source; 
			String name = hostPortGroupSpec.getName();
			
			if(null != name) {
				this.doPut(curKey + ".Name", name);
			}
			
			HostNetworkPolicy policy = hostPortGroupSpec.getPolicy();
			this.doCollect(policy, curKey);
			// VlanId is a primitive int and is always written, whereas the name and the vswitch
			// name are written only when non-null.
			int vlanId = hostPortGroupSpec.getVlanId();
			this.doPut(curKey + ".VlanId", "" + vlanId);
			String vswitchName = hostPortGroupSpec.getVswitchName();
			
			if(null != vswitchName) {
				this.doPut(curKey + ".VswitchName", vswitchName);
			}
		}
	}
}
