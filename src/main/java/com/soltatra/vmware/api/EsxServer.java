/*
 * Wraps one logged-in VIM service session with an ESX host. The constructor builds a
 * ServiceInstance on the host's /sdk URL and logs in, and every later call goes through that same
 * m_service. getHostSystem walks the inventory from the root folder down to the one HostSystem,
 * and getConfigBackup builds on it to reach the firmware system. getLogBundles starts a diagnostic
 * task and polls its info property until it leaves the queued and running states. Download URLs
 * from the host have their "*" replaced by the host name from the credentials, and close logs the
 * session out.
 */
package com.soltatra.vmware.api;

import com.vmware.vim25.AboutInfo;
import com.vmware.vim25.ArrayOfDiagnosticManagerBundleInfo;
import com.vmware.vim25.DiagnosticManagerBundleInfo;
import com.vmware.vim25.HostConfigManager;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.SelectionSpec;
import com.vmware.vim25.TaskInfo;
import com.vmware.vim25.TaskInfoState;

/**
 * One logged-in VIM session with an ESX host, at https://HOST/sdk.
 */
public class EsxServer {

	/**
	 * Kept for the host name that replaces "*" in the URLs the host returns.
	 */
	private final HostCredentials m_hostCredentials;
	private final ServiceInstance m_service;

	/**
	 * Connects to the host and logs in; fails on an unknown host or a wrong login.
	 */
	public EsxServer(HostCredentials hostCredentials) throws Exception {
		m_hostCredentials = hostCredentials;
		m_service = new ServiceInstance("https://" + hostCredentials.getHost() + "/sdk");
		// Login happens in the constructor, so if it throws no object exists, and a constructed
		// EsxServer always holds a session that has logged in.
		m_service.login(hostCredentials.getUsername(), hostCredentials.getPassword());
	}

	public Version getVersion() {
		return new Version(m_service.getServiceContent().getAbout());
	}

	/**
	 * Finds the host with all its properties: root folder, datacenters, host folders, compute
	 * resources, host.
	 */
	public HostSystem getHostSystem() throws Exception {
		// Folders are made recursive and get datacenter and compute-resource children, while
		// datacenters refer back to folders through their host folder, so the walk can go from
		// folders to datacenters, back into host folders and on to compute resources and their
		// hosts.
		Traversal folders = new Traversal("folderTraversal", Type.FOLDER, Property.CHILD_ENTITY);
		Traversal datacenters = new Traversal("datacenterTraversal", Type.DATA_CENTER, Property.HOST_FOLDER);
		Traversal computeResources = new Traversal("computeResourceTraversal", Type.COMPUTE_RESOURCE, Property.HOST);
		folders.makeRecursive();
		folders.addChildTraversal(datacenters);
		folders.addChildTraversal(computeResources);
		datacenters.addChildTraversalReference(folders);

		ObjectSpec objectSpec = new ObjectSpec();
		objectSpec.setObj(m_service.getRootFolder());
		objectSpec.setSkip(Boolean.FALSE);
		objectSpec.setSelectSet(new SelectionSpec[] { folders.getSpec() });

		PropertySpec propertySpec = new PropertySpec();
		// Only HostSystem objects are returned, with all their properties, though the walk passes
		// through folders and datacenters to reach them.
		propertySpec.setType(Type.HOST_SYSTEM);
		propertySpec.setAll(Boolean.TRUE);

		PropertyFilterSpec propertyFilterSpec = new PropertyFilterSpec();
		propertyFilterSpec.setPropSet(new PropertySpec[] { propertySpec });
		propertyFilterSpec.setObjectSet(new ObjectSpec[] { objectSpec });

		ObjectContent[] contents = m_service.retrieveProperties(new PropertyFilterSpec[] { propertyFilterSpec });
		// A null result is turned into a count of 0 here, so contents.length is never read on
		// null.
		Util.validateOne(contents == null ? 0 : contents.length);
		return new HostSystem(m_service, contents[0]);
	}

	public Object getDynamicProperty(ManagedObjectReference object, String name) throws Exception {
		return new ManagedObject(m_service, object).retrieveProperty(name).getVal();
	}

	public String getCookie() {
		return m_service.getCookie();
	}

	/**
	 * Backs up the firmware configuration; the host answers with "*" in place of its name.
	 */
	public String getConfigBackup() throws Exception {
		// This runs the whole inventory walk of getHostSystem again just to read the config
		// manager.
		HostConfigManager configManager = (HostConfigManager) getHostSystem().getProperty(Property.CONFIG_MANAGER).getVal();
		String url = m_service.backupFirmwareConfiguration(configManager.getFirmwareSystem());
		return url == null ? null : url.replace("*", m_hostCredentials.getHost());
	}

	/**
	 * Has the host generate a log bundle and waits for it.
	 *
	 * @return the bundle's URL, or null when the host made none
	 */
	public String getLogBundles() throws Exception {
		ManagedObjectReference task = m_service.generateLogBundles_Task(m_service.getServiceContent().getDiagnosticManager(), true, null);
		TaskInfo info = (TaskInfo) getDynamicProperty(task, "info");
		// Polls once a second while the task is queued or running; the loop ends only when the
		// state changes.
		while (info.getState() == TaskInfoState.queued || info.getState() == TaskInfoState.running) {
			Thread.sleep(1000);
			info = (TaskInfo) getDynamicProperty(task, "info");
		}
		// An error state, or a result of another type, gives null just as an empty bundle list
		// does.
		if (info.getState() != TaskInfoState.success || !(info.getResult() instanceof ArrayOfDiagnosticManagerBundleInfo)) {
			return null;
		}
		DiagnosticManagerBundleInfo[] bundles = ((ArrayOfDiagnosticManagerBundleInfo) info.getResult()).getDiagnosticManagerBundleInfo();
		// Only the first bundle's URL is returned.
		return bundles == null || bundles.length == 0 ? null : bundles[0].getUrl().replace("*", m_hostCredentials.getHost());
	}

	public void close() throws Exception {
		m_service.logout();
	}

	/**
	 * The product and version a host reports; the empty version knows none.
	 */
	public static class Version {
		private static final String EMBEDDED_PRODUCT_LINE = "embeddedEsx";

		private final String m_fullName;
		private final String m_version;
		private final String m_productLineId;

		public Version() {
			m_fullName = null;
			m_version = null;
			m_productLineId = null;
		}

		public Version(AboutInfo about) {
			m_fullName = about.getFullName();
			m_version = about.getVersion();
			m_productLineId = about.getProductLineId();
		}

		public boolean isProductLineEmbedded() {
			// An empty Version has a null product line id, for which equals returns false.
			return EMBEDDED_PRODUCT_LINE.equals(m_productLineId);
		}

		public String getVersion() {
			return m_version;
		}

		public String getFullName() {
			return m_fullName;
		}

		@Override
		public String toString() {
			// For the empty Version each of the three parts prints as null.
			return m_fullName + " (" + m_productLineId + " " + m_version + ")";
		}
	}
}
