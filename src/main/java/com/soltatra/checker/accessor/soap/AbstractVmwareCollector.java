/*
 * Base for the per-type collectors: it records the class a collector handles, routes nested
 * objects back through the GlobalVmwareCollector singleton, and writes text into the ElementCache
 * singleton, skipping a null key or value.
 */
package com.soltatra.checker.accessor.soap;

import com.soltatra.checker.accessor.ElementCache;
import com.soltatra.vmware.api.EsxServer;
import com.vmware.vim25.ManagedObjectReference;

public abstract class AbstractVmwareCollector implements VmwareCollector {
	private Class m_targetClass;

	public AbstractVmwareCollector(Class clazz) {
		m_targetClass = clazz;
	}

	public String getTargetClass() {
		// The fully qualified name returned here is the key GlobalVmwareCollector.addCollector
		// registers the collector under.
		return m_targetClass.getName();
	}

	protected void doCollect(Object source, String parentKey) {
		GlobalVmwareCollector.getInstance().collect(source, parentKey);
	}

	protected void doPut(String key, String value) {
		if (null != key && null != value) {
			ElementCache.getInstance().put(key, value);
		}
	}

	protected void doPut(String key, Boolean value, Boolean defaultValue) {
		if (null != key) {
			Boolean o = value == null ? defaultValue : value;
			// A null value falls back to the default, e.g. value null with default TRUE stores
			// "true".
			ElementCache.getInstance().put(key, o.toString());
		}
	}

	protected void doReference(ManagedObjectReference mor,
			String propertyName, String parentKey) {
		EsxServer es = GlobalVmwareCollector.getInstance().getEsxServer();
		// Without a prior setEsxServer call on the singleton, the reference is silently skipped.
		if (null != es) {
			try {
				Object o = es.getDynamicProperty(mor, propertyName);
				doCollect(o, parentKey);
			} catch (Exception e) {
				// Any failure fetching or collecting the property is printed and swallowed, so one
				// bad property does not abort the enclosing collect.
				e.printStackTrace();
			}
		}
	}
}
