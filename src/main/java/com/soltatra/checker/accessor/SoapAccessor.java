/*
 * Registers a fixed list of type-specific collectors on the process-wide GlobalVmwareCollector
 * singleton, then runs one collection pass against a single host over a SOAP session. The
 * constructor stores the credentials through BaseAccessor and performs the registrations. access()
 * later reads those credentials back to open an EsxServer, publishes that server to the singleton,
 * and starts collection at the host system object through a HostSystemCollector. The singleton is
 * the state shared between construction and access(), and between any accessors created in the
 * same process. main() is a manual entry point that runs one accessor and prints the cache
 * summary, the host and the elapsed time.
 */
package com.soltatra.checker.accessor;

import com.soltatra.checker.accessor.soap.AboutInfoCollector;
import com.soltatra.checker.accessor.soap.ArrayOfAlarmStateCollector;
import com.soltatra.checker.accessor.soap.ArrayOfCustomFieldDefCollector;
import com.soltatra.checker.accessor.soap.ArrayOfCustomFieldValueCollector;
import com.soltatra.checker.accessor.soap.ArrayOfEventCollector;
import com.soltatra.checker.accessor.soap.ArrayOfIntCollector;
import com.soltatra.checker.accessor.soap.ArrayOfManagedObjectReferenceCollector;
import com.soltatra.checker.accessor.soap.ArrayOfStringCollector;
import com.soltatra.checker.accessor.soap.AutoStartDefaultsCollector;
import com.soltatra.checker.accessor.soap.BoolOptionCollector;
import com.soltatra.checker.accessor.soap.GlobalVmwareCollector;
import com.soltatra.checker.accessor.soap.HostAutoStartManagerConfigCollector;
import com.soltatra.checker.accessor.soap.HostBIOSInfoCollector;
import com.soltatra.checker.accessor.soap.HostBlockAdapterTargetTransportCollector;
import com.soltatra.checker.accessor.soap.HostBlockHbaCollector;
import com.soltatra.checker.accessor.soap.HostCapabilityCollector;
import com.soltatra.checker.accessor.soap.HostConfigInfoCollector;
import com.soltatra.checker.accessor.soap.HostConfigManagerCollector;
import com.soltatra.checker.accessor.soap.HostCpuIdInfoCollector;
import com.soltatra.checker.accessor.soap.HostCpuInfoCollector;
import com.soltatra.checker.accessor.soap.HostCpuPackageCollector;
import com.soltatra.checker.accessor.soap.HostDatastoreSystemCapabilitiesCollector;
import com.soltatra.checker.accessor.soap.HostDateTimeInfoCollector;
import com.soltatra.checker.accessor.soap.HostDateTimeSystemTimeZoneCollector;
import com.soltatra.checker.accessor.soap.HostDiagnosticPartitionCollector;
import com.soltatra.checker.accessor.soap.HostDiskDimensionsLbaCollector;
import com.soltatra.checker.accessor.soap.HostDnsConfigCollector;
import com.soltatra.checker.accessor.soap.HostFileSystemMountInfoCollector;
import com.soltatra.checker.accessor.soap.HostFileSystemVolumeInfoCollector;
import com.soltatra.checker.accessor.soap.HostFirewallDefaultPolicyCollector;
import com.soltatra.checker.accessor.soap.HostFirewallInfoCollector;
import com.soltatra.checker.accessor.soap.HostFirewallRuleCollector;
import com.soltatra.checker.accessor.soap.HostFirewallRuleDirectionCollector;
import com.soltatra.checker.accessor.soap.HostFirewallRulesetCollector;
import com.soltatra.checker.accessor.soap.HostFlagInfoCollector;
import com.soltatra.checker.accessor.soap.HostHardwareInfoCollector;
import com.soltatra.checker.accessor.soap.HostHyperThreadScheduleInfoCollector;
import com.soltatra.checker.accessor.soap.HostIpConfigCollector;
import com.soltatra.checker.accessor.soap.HostIpRouteConfigCollector;
import com.soltatra.checker.accessor.soap.HostMountInfoCollector;
import com.soltatra.checker.accessor.soap.HostMultipathInfoCollector;
import com.soltatra.checker.accessor.soap.HostMultipathInfoFixedLogicalUnitPolicyCollector;
import com.soltatra.checker.accessor.soap.HostMultipathInfoLogicalUnitCollector;
import com.soltatra.checker.accessor.soap.HostMultipathInfoPathCollector;
import com.soltatra.checker.accessor.soap.HostNasVolumeCollector;
import com.soltatra.checker.accessor.soap.HostNetCapabilitiesCollector;
import com.soltatra.checker.accessor.soap.HostNetOffloadCapabilitiesCollector;
import com.soltatra.checker.accessor.soap.HostNetworkInfoCollector;
import com.soltatra.checker.accessor.soap.HostNetworkPolicyCollector;
import com.soltatra.checker.accessor.soap.HostNetworkSecurityPolicyCollector;
import com.soltatra.checker.accessor.soap.HostNetworkTrafficShapingPolicyCollector;
import com.soltatra.checker.accessor.soap.HostNicFailureCriteriaCollector;
import com.soltatra.checker.accessor.soap.HostNicOrderPolicyCollector;
import com.soltatra.checker.accessor.soap.HostNicTeamingPolicyCollector;
import com.soltatra.checker.accessor.soap.HostNtpConfigCollector;
import com.soltatra.checker.accessor.soap.HostParallelScsiHbaCollector;
import com.soltatra.checker.accessor.soap.HostParallelScsiTargetTransportCollector;
import com.soltatra.checker.accessor.soap.HostPciDeviceCollector;
import com.soltatra.checker.accessor.soap.HostPortGroupCollector;
import com.soltatra.checker.accessor.soap.HostPortGroupPortCollector;
import com.soltatra.checker.accessor.soap.HostPortGroupSpecCollector;
import com.soltatra.checker.accessor.soap.HostRuntimeInfoCollector;
import com.soltatra.checker.accessor.soap.HostScsiDiskCollector;
import com.soltatra.checker.accessor.soap.HostScsiDiskPartitionCollector;
import com.soltatra.checker.accessor.soap.HostScsiTopologyCollector;
import com.soltatra.checker.accessor.soap.HostScsiTopologyInterfaceCollector;
import com.soltatra.checker.accessor.soap.HostScsiTopologyLunCollector;
import com.soltatra.checker.accessor.soap.HostScsiTopologyTargetCollector;
import com.soltatra.checker.accessor.soap.HostServiceCollector;
import com.soltatra.checker.accessor.soap.HostServiceInfoCollector;
import com.soltatra.checker.accessor.soap.HostSnmpConfigSpecCollector;
import com.soltatra.checker.accessor.soap.HostSnmpSystemAgentLimitsCollector;
import com.soltatra.checker.accessor.soap.HostStorageDeviceInfoCollector;
import com.soltatra.checker.accessor.soap.HostSystemCollector;
import com.soltatra.checker.accessor.soap.HostSystemResourceInfoCollector;
import com.soltatra.checker.accessor.soap.HostVMotionInfoCollector;
import com.soltatra.checker.accessor.soap.HostVMotionNetConfigCollector;
import com.soltatra.checker.accessor.soap.HostVirtualNicCollector;
import com.soltatra.checker.accessor.soap.HostVirtualNicSpecCollector;
import com.soltatra.checker.accessor.soap.HostVirtualSwitchBeaconConfigCollector;
import com.soltatra.checker.accessor.soap.HostVirtualSwitchBondBridgeCollector;
import com.soltatra.checker.accessor.soap.HostVirtualSwitchCollector;
import com.soltatra.checker.accessor.soap.HostVirtualSwitchSpecCollector;
import com.soltatra.checker.accessor.soap.HostVmfsVolumeCollector;
import com.soltatra.checker.accessor.soap.IntOptionCollector;
import com.soltatra.checker.accessor.soap.ManagedEntityStatusCollector;
import com.soltatra.checker.accessor.soap.ManagedObjectReferenceCollector;
import com.soltatra.checker.accessor.soap.OptionDefCollector;
import com.soltatra.checker.accessor.soap.OptionValueCollector;
import com.soltatra.checker.accessor.soap.PhysicalNicCollector;
import com.soltatra.checker.accessor.soap.PhysicalNicLinkInfoCollector;
import com.soltatra.checker.accessor.soap.PhysicalNicSpecCollector;
import com.soltatra.checker.accessor.soap.ResourceAllocationInfoCollector;
import com.soltatra.checker.accessor.soap.ResourceConfigSpecCollector;
import com.soltatra.checker.accessor.soap.ScsiLunCollector;
import com.soltatra.checker.accessor.soap.ScsiLunDurableNameCollector;
import com.soltatra.checker.accessor.soap.ServiceConsoleReservationInfoCollector;
import com.soltatra.checker.accessor.soap.SharesInfoCollector;
import com.soltatra.checker.accessor.soap.SharesLevelCollector;
import com.soltatra.checker.accessor.soap.StringCollector;
import com.soltatra.checker.accessor.soap.StringOptionCollector;
import com.soltatra.common.time.Time;
import com.soltatra.vmware.api.EsxServer;
import com.soltatra.vmware.api.HostCredentials;
import com.soltatra.vmware.api.HostSystem;

/**
 * Declares no fields of its own, so the credentials handed to the constructor, kept through
 * BaseAccessor, are its only per-instance state; everything registered in initialize() lives on
 * the shared singleton instead.
 */
public class SoapAccessor extends BaseAccessor {
	/**
	 * getName() returns this constant unchanged, whatever credentials the instance was built with,
	 * so callers can compare against it to recognise this accessor.
	 */
	public static final String ACCESSOR_NAME = "SOAP";

	/**
	 * Credentials are stored first so access() can read them back with getHostCredentials().
	 * Registration runs on every construction, so building a second SoapAccessor in the same
	 * process repeats every addCollector call below on the same singleton.
	 */
	public SoapAccessor(HostCredentials hostCredentials) {
		setHostCredentials(hostCredentials);
		initialize();
	}

	@Override
	public String getName() {
		return ACCESSOR_NAME;
	}

	/**
	 * Each line creates one collector with its no-argument constructor and hands it to the shared
	 * GlobalVmwareCollector. Nothing is kept in this object, so the registrations outlive the
	 * accessor instance. Adding support for another type means adding one more line here together
	 * with its import. The calls run in the order written.
	 */
	private void initialize() {
		GlobalVmwareCollector.getInstance().addCollector(new AboutInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new ArrayOfAlarmStateCollector());
		GlobalVmwareCollector.getInstance().addCollector(new ArrayOfCustomFieldDefCollector());
		GlobalVmwareCollector.getInstance().addCollector(new ArrayOfCustomFieldValueCollector());
		GlobalVmwareCollector.getInstance().addCollector(new ArrayOfEventCollector());
		GlobalVmwareCollector.getInstance().addCollector(new ArrayOfIntCollector());
		GlobalVmwareCollector.getInstance().addCollector(new ArrayOfManagedObjectReferenceCollector());
		GlobalVmwareCollector.getInstance().addCollector(new ArrayOfStringCollector());
		GlobalVmwareCollector.getInstance().addCollector(new AutoStartDefaultsCollector());
		GlobalVmwareCollector.getInstance().addCollector(new BoolOptionCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostAutoStartManagerConfigCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostBIOSInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostBlockAdapterTargetTransportCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostBlockHbaCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostCapabilityCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostConfigInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostConfigManagerCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostCpuIdInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostCpuInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostCpuPackageCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostDatastoreSystemCapabilitiesCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostDateTimeInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostDateTimeSystemTimeZoneCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostDiagnosticPartitionCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostDiskDimensionsLbaCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostDnsConfigCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostFileSystemMountInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostFileSystemVolumeInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostFirewallDefaultPolicyCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostFirewallInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostFirewallRuleCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostFirewallRuleDirectionCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostFirewallRulesetCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostFlagInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostHardwareInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostHyperThreadScheduleInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostIpConfigCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostIpRouteConfigCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostMountInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostMultipathInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostMultipathInfoFixedLogicalUnitPolicyCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostMultipathInfoLogicalUnitCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostMultipathInfoPathCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostNasVolumeCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostNetCapabilitiesCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostNetOffloadCapabilitiesCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostNetworkPolicyCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostNetworkSecurityPolicyCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostNetworkInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostNetworkTrafficShapingPolicyCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostNicFailureCriteriaCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostNicOrderPolicyCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostNicTeamingPolicyCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostNtpConfigCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostParallelScsiHbaCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostParallelScsiTargetTransportCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostPciDeviceCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostPortGroupCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostPortGroupPortCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostPortGroupSpecCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostRuntimeInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostScsiDiskCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostScsiDiskPartitionCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostScsiTopologyCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostScsiTopologyInterfaceCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostScsiTopologyLunCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostScsiTopologyTargetCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostServiceCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostServiceInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostSnmpConfigSpecCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostSnmpSystemAgentLimitsCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostStorageDeviceInfoCollector());
		// This registered instance is built without a server; access() builds a separate
		// HostSystemCollector bound to the live server to start each pass.
		GlobalVmwareCollector.getInstance().addCollector(new HostSystemCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostSystemResourceInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostVirtualNicCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostVirtualNicSpecCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostVirtualSwitchBeaconConfigCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostVirtualSwitchBondBridgeCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostVirtualSwitchCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostVirtualSwitchSpecCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostVmfsVolumeCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostVMotionInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new HostVMotionNetConfigCollector());
		GlobalVmwareCollector.getInstance().addCollector(new IntOptionCollector());
		GlobalVmwareCollector.getInstance().addCollector(new ManagedEntityStatusCollector());
		GlobalVmwareCollector.getInstance().addCollector(new ManagedObjectReferenceCollector());
		GlobalVmwareCollector.getInstance().addCollector(new OptionDefCollector());
		GlobalVmwareCollector.getInstance().addCollector(new OptionValueCollector());
		GlobalVmwareCollector.getInstance().addCollector(new PhysicalNicCollector());
		GlobalVmwareCollector.getInstance().addCollector(new PhysicalNicLinkInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new PhysicalNicSpecCollector());
		GlobalVmwareCollector.getInstance().addCollector(new ResourceAllocationInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new ResourceConfigSpecCollector());
		GlobalVmwareCollector.getInstance().addCollector(new ScsiLunCollector());
		GlobalVmwareCollector.getInstance().addCollector(new ScsiLunDurableNameCollector());
		GlobalVmwareCollector.getInstance().addCollector(new ServiceConsoleReservationInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new SharesInfoCollector());
		GlobalVmwareCollector.getInstance().addCollector(new SharesLevelCollector());
		GlobalVmwareCollector.getInstance().addCollector(new StringCollector());
		GlobalVmwareCollector.getInstance().addCollector(new StringOptionCollector());
	}

	/**
	 * Runs one pass in a fixed order: open a session from the stored credentials, fetch the host
	 * system, publish the server to the singleton, then collect starting at the host system. Any
	 * exception from these steps reaches the caller, but only after the finally block has closed
	 * the session.
	 */
	@Override
    public void access() throws Exception {
		// The session is closed at the end, also when getHostSystem() or collect() throws.
		EsxServer server = new EsxServer(getHostCredentials());
		try {
			// Fetched before setEsxServer, so if this call throws, the singleton keeps whatever
			// server it held before and nothing is collected in this pass.
			HostSystem hostSystem = server.getHostSystem();
			// Set before collect() runs, so the singleton already holds this server for the whole
			// pass started below.
			GlobalVmwareCollector.getInstance().setEsxServer(server);

			// Unlike the registered instance from initialize(), this one is given the server
			// directly. It starts collection at the host system fetched above, with an empty
			// string as the second argument.
			HostSystemCollector hostSystemCollector = new HostSystemCollector(server);
			hostSystemCollector.collect(hostSystem, "");
		} finally {
			// The global collector still holds a reference to this closed server until another
			// accessor replaces it.
			server.close();
		}
	}

    /**
     * Manual run that builds seven credential sets but uses only the one assigned to curHost. One
     * accessor pass is timed end to end, including construction and the collector registrations.
     */
    public static void main(String[] args) {
    	// Taken before the try block, so the printed runtime also covers runs that fail.
    	long startTime = Time.now();
    	try {
	    	// Each HostCredentials takes four strings. Every entry here passes null as the fourth
	    	// except esx188.
	    	HostCredentials putumayo = new HostCredentials("esx-a.example", "testuser", "<PASSWORD>", null);
	    	HostCredentials wisconsin = new HostCredentials("esx-b.example", "testuser", "<PASSWORD>", null);
	    	HostCredentials okanogan = new HostCredentials("esx-c.example", "testuser", "<PASSWORD>", null);
	    	HostCredentials kootenay = new HostCredentials("esx-d.example", "testuser", "<PASSWORD>", null);
	    	HostCredentials esx188 = new HostCredentials("esx-e.example", "testuser", "<PASSWORD>", "<DOMAIN>");
	    	HostCredentials esx189 = new HostCredentials("esx-f.example", "testuser", "<PASSWORD>", null);
	    	HostCredentials esx190 = new HostCredentials("esx-g.example", "testuser", "<PASSWORD>", null);
	    	// Change this assignment to run against another of the credential sets above; the rest
	    	// of main reads only curHost.
	    	HostCredentials curHost = putumayo;

			// Declared through the Accessor type, so only its methods are called here.
			// Construction already performs all registrations on the singleton before access()
			// starts.
			Accessor soapAccessor = new SoapAccessor(curHost);
			soapAccessor.access();

    		// Reached only when access() returns normally. Prints the ElementCache summary with
    		// both flags set to true.
    		System.out.println(ElementCache.getInstance().getInfo(true, true));

    		// Printed after the summary to show which host was queried.
    		System.out.println(curHost.getHost());
    	}
    	catch (Throwable t) {
    		// Catching Throwable keeps main running past any failure in construction, access() or
    		// the printing above. The runtime line below is therefore printed in every case.
    		System.out.println("Throwable t=" + t);
    		t.printStackTrace();
    	}

    	// Read after the try/catch so both successful and failed runs reach it.
    	long endtime = Time.now();
    	// The difference is printed labelled as milliseconds. For example, startTime 1000 and
    	// endtime 3500 print "Runtime 2500 ms".
    	System.out.println("Runtime " + (endtime-startTime) + " ms");
    }
}
