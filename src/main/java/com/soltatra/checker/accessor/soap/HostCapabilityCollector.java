/*
 * Copies a HostCapability into the cache: three optional VM and vCPU limits, then twenty-three
 * feature flags. Limits appear only when the server reported them, whereas each flag is written as
 * "true" or "false" on every call.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostCapability;

/**
 * Records host limits and feature flags under "<parentKey>.HostCapability".
 */
public class HostCapabilityCollector extends AbstractVmwareCollector {

	public HostCapabilityCollector() {
		super(HostCapability.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostCapability";
		// Any other source, including null, writes nothing, because instanceof is false for null.
		if (source instanceof HostCapability) {
			HostCapability hc = (HostCapability) source;

			// The limits are Integer wrappers that are null when unreported; checking before
			// concatenating keeps the text "null" out of the cache, e.g. a host reporting 128
			// yields ".MaxRunningVMs" = "128" while an unreported limit yields no key.
			Integer intVal = hc.getMaxRunningVMs();
			if (null != intVal) {
				doPut(curKey + ".MaxRunningVMs", "" + intVal);
			}
			intVal = hc.getMaxSupportedVcpus();
			if (null != intVal) {
				doPut(curKey + ".MaxSupportedVcpus", "" + intVal);
			}
			intVal = hc.getMaxSupportedVMs();
			if (null != intVal) {
				doPut(curKey + ".MaxSupportedVMs", "" + intVal);
			}

			// Each flag comes from a primitive boolean getter, so its key is stored on every call
			// as the text produced by "" + boolVal; the single local is reused for every flag.
			boolean boolVal = hc.isBackgroundSnapshotsSupported();
			doPut(curKey + ".BackgroundSnapshotsSupported", ""
					+ boolVal);
			boolVal = hc.isCpuMemoryResourceConfigurationSupported();
			doPut(curKey + ".CpuMemoryResourceConfigurationSupported", ""
					+ boolVal);
			boolVal = hc.isDatastorePrincipalSupported();
			doPut(curKey + ".DatastorePrincipalSupported", ""
					+ boolVal);
			boolVal = hc.isHighGuestMemSupported();
			doPut(curKey + ".HighGuestMemSupported", "" + boolVal);
			boolVal = hc.isIscsiSupported();
			doPut(curKey + ".IscsiSupported", "" + boolVal);
			boolVal = hc.isLocalSwapDatastoreSupported();
			doPut(curKey + ".LocalSwapDatastoreSupported", ""
					+ boolVal);
			boolVal = hc.isMaintenanceModeSupported();
			doPut(curKey + ".MaintenanceModeSupported", ""
					+ boolVal);
			boolVal = hc.isNfsSupported();
			doPut(curKey + ".NfsSupported", ""
					+ boolVal);
			boolVal = hc.isNicTeamingSupported();
			doPut(curKey + ".NicTeamingSupported", "" + boolVal);
			boolVal = hc.isPerVmSwapFiles();
			doPut(curKey + ".PerVmSwapFiles", ""
					+ boolVal);
			boolVal = hc.isPreAssignedPCIUnitNumbersSupported();
			doPut(curKey + ".PreAssignedPCIUnitNumbersSupported", ""
					+ boolVal);
			boolVal = hc.isRebootSupported();
			doPut(curKey + ".RebootSupported", "" + boolVal);
			boolVal = hc.isRecursiveResourcePoolsSupported();
			doPut(curKey + ".RecursiveResourcePoolsSupported", ""
					+ boolVal);
			boolVal = hc.isRestrictedSnapshotRelocateSupported();
			doPut(curKey + ".RestrictedSnapshotRelocateSupported", ""
					+ boolVal);
			boolVal = hc.isSanSupported();
			doPut(curKey + ".SanSupported", "" + boolVal);
			boolVal = hc.isScaledScreenshotSupported();
			doPut(curKey + ".ScaledScreenshotSupported", ""
					+ boolVal);
			boolVal = hc.isScreenshotSupported();
			doPut(curKey + ".ScreenshotSupported", "" + boolVal);
			boolVal = hc.isShutdownSupported();
			doPut(curKey + ".ShutdownSupported", "" + boolVal);
			boolVal = hc.isStandbySupported();
			doPut(curKey + ".StandbySupported", "" + boolVal);
			boolVal = hc.isSuspendedRelocateSupported();
			doPut(curKey + ".SuspendedRelocateSupported", ""
					+ boolVal);
			boolVal = hc.isUnsharedSwapVMotionSupported();
			doPut(curKey + ".UnsharedSwapVMotionSupported", ""
					+ boolVal);
			boolVal = hc.isVlanTaggingSupported();
			doPut(curKey + ".VlanTaggingSupported", "" + boolVal);
			boolVal = hc.isVmotionSupported();
			doPut(curKey + ".VmotionSupported", "" + boolVal);
		}

	}

}
