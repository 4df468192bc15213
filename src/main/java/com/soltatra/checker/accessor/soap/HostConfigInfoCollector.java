/*
 * Walks one HostConfigInfo and writes it under the prefix parentKey plus ".HostConfigInfo". Only
 * adminDisabled is stored directly. The other single-valued parts are handed whole to doCollect
 * with that prefix. The option and option-definition arrays are walked element by element, with a
 * key for each element. A source of any other type writes nothing.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.AboutInfo;
import com.vmware.vim25.HostAutoStartManagerConfig;
import com.vmware.vim25.HostConfigInfo;
import com.vmware.vim25.HostDatastoreSystemCapabilities;
import com.vmware.vim25.HostDateTimeInfo;
import com.vmware.vim25.HostDiagnosticPartition;
import com.vmware.vim25.HostFileSystemVolumeInfo;
import com.vmware.vim25.HostFirewallInfo;
import com.vmware.vim25.HostFlagInfo;
import com.vmware.vim25.HostHyperThreadScheduleInfo;
import com.vmware.vim25.HostNetCapabilities;
import com.vmware.vim25.HostNetOffloadCapabilities;
import com.vmware.vim25.HostNetworkInfo;
import com.vmware.vim25.HostServiceInfo;
import com.vmware.vim25.HostStorageDeviceInfo;
import com.vmware.vim25.HostSystemResourceInfo;
import com.vmware.vim25.HostVMotionInfo;
import com.vmware.vim25.OptionDef;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.ServiceConsoleReservationInfo;
import com.vmware.vim25.VirtualMachineMemoryReservationInfo;

/**
 * Flattens a HostConfigInfo into keys under "<parentKey>.HostConfigInfo", handing each nested
 * object to doCollect with the same prefix so its own collector appends its type name.
 */
public class HostConfigInfoCollector extends AbstractVmwareCollector {

	public HostConfigInfoCollector() {
		super(HostConfigInfo.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		// Built before the type check; when source is not a HostConfigInfo it is never used and
		// nothing is written.
		String curKey = parentKey + ".HostConfigInfo";
		if (source instanceof HostConfigInfo) {
			HostConfigInfo hostConfigInfo = (HostConfigInfo) source;
			HostDiagnosticPartition activeDiagnosticPartition = hostConfigInfo.getActiveDiagnosticPartition();
			// Nested parts get curKey rather than a key of their own. Each part, null or not, is
			// passed to doCollect with no check here.
			this.doCollect(activeDiagnosticPartition, curKey);
			Boolean adminDisabled = hostConfigInfo.getAdminDisabled();
			// adminDisabled is a boxed Boolean and may be null; it goes to doPut as it is, with
			// Boolean.FALSE as a third argument, instead of being turned to text here.
			this.doPut(curKey + ".adminDisabled", adminDisabled, Boolean.FALSE);
			HostAutoStartManagerConfig autoStart = hostConfigInfo.getAutoStart();
			this.doCollect(autoStart, curKey);
			HostNetCapabilities capabilities = hostConfigInfo.getCapabilities();
			this.doCollect(capabilities, curKey);
			ServiceConsoleReservationInfo consoleReservation = hostConfigInfo.getConsoleReservation();
			this.doCollect(consoleReservation, curKey);

			HostDatastoreSystemCapabilities datastoreCapabilities = hostConfigInfo.getDatastoreCapabilities();
			this.doCollect(datastoreCapabilities, curKey);
			HostDateTimeInfo dateTimeInfo = hostConfigInfo.getDateTimeInfo();
			this.doCollect(dateTimeInfo, curKey);
			HostFileSystemVolumeInfo fileSystemVolume = hostConfigInfo.getFileSystemVolume();
			this.doCollect(fileSystemVolume, curKey);
			HostFirewallInfo firewall = hostConfigInfo.getFirewall();
			this.doCollect(firewall, curKey);
			HostFlagInfo flags = hostConfigInfo.getFlags();
			this.doCollect(flags, curKey);
			HostHyperThreadScheduleInfo hyperThread = hostConfigInfo.getHyperThread();
			this.doCollect(hyperThread, curKey);
			HostNetworkInfo network = hostConfigInfo.getNetwork();
			this.doCollect(network, curKey);
			
			HostNetOffloadCapabilities offloadCapabilities = hostConfigInfo.getOffloadCapabilities();			
			this.doCollect(offloadCapabilities,curKey);
			
			OptionValue[] optionValues = hostConfigInfo.getOption();
			this.doCollect(fileSystemVolume, curKey);
			// Each non-null option is keyed by its own key, or by its array index when that key is
			// null or empty. An option keyed "x" goes under curKey + ".optionValue.x", while a
			// keyless one at index 2 goes under curKey + ".optionValue.2". Null entries are
			// skipped but still use up their index.
			if (null != optionValues) {
				for (int ii = 0; ii < optionValues.length; ii++) {
					if (null != optionValues[ii]) {
						String key = optionValues[ii].getKey();
						if (null == key || key.length() == 0) {
							key = "" + ii;
						}
						this.doCollect(optionValues[ii], curKey + ".optionValue." + key);
					}
				}
			}
			
			OptionDef[] optionDefs = hostConfigInfo.getOptionDef();
			
			// Option definitions are keyed only by index, with no dot before it. The first lands
			// under curKey + ".optionDef0" and the eleventh under curKey + ".optionDef10".
			if(null != optionDefs){
				for(int ii =0; ii < optionDefs.length ;ii++){
					if(null != optionDefs[ii]){
						this.doCollect(optionDefs[ii], curKey + ".optionDef" + ii);
					}
				}
			}
			
			
			// The remaining parts follow the same pattern as above: each is handed whole to
			// doCollect under curKey, with no null check.
			AboutInfo product = hostConfigInfo.getProduct();
			this.doCollect(product, curKey);
			HostServiceInfo service = hostConfigInfo.getService();
			this.doCollect(service, curKey);
			HostStorageDeviceInfo storageDevice = hostConfigInfo.getStorageDevice();
			this.doCollect(storageDevice, curKey);
			HostSystemResourceInfo systemResources = hostConfigInfo.getSystemResources();
			this.doCollect(systemResources, curKey);
			VirtualMachineMemoryReservationInfo virtualMachineReservation = hostConfigInfo
					.getVirtualMachineReservation();
			this.doCollect(virtualMachineReservation, curKey);
			HostVMotionInfo vmotion = hostConfigInfo.getVmotion();
			this.doCollect(vmotion, curKey);

		}
	}
}
