/*
 * Reads only the SNMP system reference from a HostConfigManager and asks doReference for two of
 * its properties, "configuration" and "limits", both under the prefix parentKey plus
 * ".HostConfigManager".
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostConfigManager;
import com.vmware.vim25.ManagedObjectReference;

public class HostConfigManagerCollector extends AbstractVmwareCollector {
	public HostConfigManagerCollector() {
		super(HostConfigManager.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostConfigManager";
		if (source instanceof HostConfigManager) {
			HostConfigManager hostConfigManager = (HostConfigManager) source;
			ManagedObjectReference snmpSystem = hostConfigManager.getSnmpSystem();
			this.doReference(snmpSystem, "configuration", curKey);
			this.doReference(snmpSystem, "limits", curKey);
		}

	}
}
