/*
 * Connects to a vim web service endpoint and routes calls through its port. The constructor
 * retrieves the service content once. That content supplies the session manager, the property
 * collector, the root folder and the scheduled-task manager for later calls. Login and logout both
 * act on the session manager from that content. ManagedObject fetches its properties through
 * retrieveProperties.
 */
package com.soltatra.vmware.api;

import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.ScheduledTaskSpec;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;

public class ServiceInstance {

	private final VimPortType m_service;
	private final ServiceContent m_content;
	private ManagedObjectReference m_scheduleManager;
    private final ManagedObjectReference m_reference;
    private String m_url;
    
    public ManagedObjectReference getPropCol()
    {    	
    	return m_content.getPropertyCollector();   	
    }
    public ServiceInstance(String url) throws Exception {
    	
    	m_url = url;    	
   	
        // The port keeps the session cookie, so calls made after login stay authenticated; true
        // accepts the host's self-signed certificate.
        m_service = new VimPortType(url, true);
        m_service.getWsc().setVimNameSpace(com.vmware.vim25.mo.ServiceInstance.VIM25_NAMESPACE);
        // The service instance reference is built by hand, with type and value both set to
        // ServiceInstance, because no reference exists before the content is retrieved.
        m_reference = new ManagedObjectReference();
        m_reference.setType("ServiceInstance");
        m_reference.set_value("ServiceInstance");
        // This runs before any login; if it fails the constructor throws, so an instance never
        // exists without content.
        m_content = getService().retrieveServiceContent(m_reference);
		// The schedule manager starts as the server's scheduled-task manager, and it is the only
		// field a caller can replace later.
		setScheduleManager(m_content.getScheduledTaskManager());
	}

    public ManagedObject getManagedObject() {
    	// The returned object has no prefetched properties, so its property reads go to the
    	// server.
    	return new ManagedObject(this, m_reference);
    }
    
    public ServiceContent getServiceContent() {
    	return m_content;
    }
    
    public void login(String username,
                      String password) throws Exception {
		// The last argument, the locale, is passed as null.
		getService().login(m_content.getSessionManager(), username, password, null);
    }

    public void logout() throws Exception {
		getService().logout(m_content.getSessionManager());
	}

	public ManagedObjectReference createScheduledTask(ManagedObjectReference manager, ManagedObjectReference object, ScheduledTaskSpec scheduledTaskSpec) throws Exception {
		return getService().createScheduledTask(manager, object, scheduledTaskSpec);
	}
	
	public ManagedObjectReference generateLogBundles_Task(ManagedObjectReference diagnosticManager, boolean includeDefault, ManagedObjectReference[] host) throws Exception {
		return getService().generateLogBundles_Task(diagnosticManager, includeDefault, host);
	}
	
	public String backupFirmwareConfiguration(ManagedObjectReference hostFirmwareSystem) throws Exception {
		return getService().backupFirmwareConfiguration(hostFirmwareSystem);
	}

	public ObjectContent[] retrieveProperties(PropertyFilterSpec[] propertyFilterSpecs) throws Exception {
		// Every property query goes to the collector named in the service content.
		return getService().retrieveProperties(m_content.getPropertyCollector(), propertyFilterSpecs);
	}

	public ManagedObjectReference getRootFolder() {
		return m_content.getRootFolder();
	}

	public ManagedObjectReference getScheduleManager() {
		return m_scheduleManager;
	}
	
	public void setScheduleManager(ManagedObjectReference scheduleManager) {
		m_scheduleManager = scheduleManager;
	}
	
	/**
	 * Reads the session cookie that the port keeps; the result is null before any call sets the
	 * cookie.
	 */
	public String getCookie() {
		return getService().getWsc().getCookie();
	}

	public VimPortType getService() {
		return m_service;
	}
}
