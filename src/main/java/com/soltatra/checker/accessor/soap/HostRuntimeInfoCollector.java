/*
 * Flattens a HostRuntimeInfo under parentKey + ".HostRuntimeInfo". Boot time and maintenance mode
 * are written directly. Connection state, health runtime and power state are handed to doCollect
 * in that order.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HealthSystemRuntime;
import com.vmware.vim25.HostRuntimeInfo;
import com.vmware.vim25.HostSystemConnectionState;
import com.vmware.vim25.HostSystemPowerState;

import java.util.Calendar;

public class HostRuntimeInfoCollector extends AbstractVmwareCollector {
	
	public HostRuntimeInfoCollector() {
		super(HostRuntimeInfo.class);
	}
	
	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostRuntimeInfo"; 
		
		if(source instanceof HostRuntimeInfo) {
			HostRuntimeInfo hostRuntimeInfo = (HostRuntimeInfo) source; 
			
			Calendar bootTime = hostRuntimeInfo.getBootTime();
			
			if(null != bootTime) {
				// The Calendar is converted through Date.toString, which formats in the JVM's
				// default time zone. The same boot instant therefore yields different text on
				// machines with different zones.
				this.doPut(curKey + ".BootTime", bootTime.getTime().toString());
			}
			
			HostSystemConnectionState connectionState = hostRuntimeInfo.getConnectionState();
			this.doCollect(connectionState, curKey);
			HealthSystemRuntime healthSystemRuntime = hostRuntimeInfo.getHealthSystemRuntime();
			this.doCollect(healthSystemRuntime, curKey);
			HostSystemPowerState powerState = hostRuntimeInfo.getPowerState();
			this.doCollect(powerState, curKey);
			// This is a primitive boolean, so MaintenanceMode is always written, as "true" or
			// "false".
			boolean maintenanceMode = hostRuntimeInfo.isInMaintenanceMode();
			this.doPut(curKey + ".MaintenanceMode", "" + maintenanceMode);
		}
	}
}
