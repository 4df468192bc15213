/*
 * Represents one server object by its reference together with any properties that came with it. It
 * reads a named property from that held array, or from the server if the array has no match. A
 * server read builds a filter covering only this object and only the requested path, and sends it
 * through the service instance's property collector.
 */
package com.soltatra.vmware.api;

import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;

public class ManagedObject {

	private final ServiceInstance m_service;
	private final ManagedObjectReference m_reference;
	private final DynamicProperty[] m_properties;

	public ManagedObject(ServiceInstance service, ManagedObjectReference object) {
		m_service = service;
		m_reference = object;
		// With no prefetched properties, getProperty goes to the server for this object.
		m_properties = new DynamicProperty[0];
	}

	public ManagedObject(ServiceInstance service, ObjectContent object) {
		m_service = service;
		m_reference = object.getObj();
		m_properties = object.getPropSet();
	}

	public DynamicProperty getProperty(String name) throws Exception {
		DynamicProperty property = Properties.getProperty(getProperties(), name);
		if (property != null) {
			return property;
		}
		else {
			return retrieveProperty(name);
		}
	}

	public DynamicProperty retrieveProperty(String name) throws Exception {
		/*
		 * Define filter specs to retrieve the desired properties.
		 */
		ObjectSpec objectSpec = new ObjectSpec();
		objectSpec.setObj(m_reference);
		// Skip false makes the collector report this object itself, not only the objects reached
		// from it.
		objectSpec.setSkip(Boolean.FALSE);

		PropertySpec propertySpec = new PropertySpec();
		// All false limits the result to the paths in pathSet, which here is just the requested
		// name.
		propertySpec.setAll(Boolean.FALSE);
		propertySpec.setType(m_reference.getType());
		propertySpec.setPathSet(new String[] { name });

		PropertyFilterSpec propertyFilterSpec = new PropertyFilterSpec();
		propertyFilterSpec.setPropSet(new PropertySpec[] { propertySpec });
		propertyFilterSpec.setObjectSet(new ObjectSpec[] { objectSpec });

		/*
		 * Call the VIM to retrieve the properties.
		 */
		ObjectContent[] contents = m_service.retrieveProperties(new PropertyFilterSpec[] { propertyFilterSpec });
		// Exactly one object must come back, then exactly one property; any other count throws
		// RuntimeException.
		Util.validateOne(contents.length);

		/*
		 * Return the property.
		 */
		ObjectContent content = contents[0];
		DynamicProperty[] properties = content.getPropSet();
		Util.validateOne(properties.length);

		/*
		 * Add the properties to the managed object.
		 */
		DynamicProperty property = properties[0];
		Properties.addProperty(getProperties(), property);
		return property;
	}

	public DynamicProperty[] getProperties() {
		return m_properties;
	}
}
