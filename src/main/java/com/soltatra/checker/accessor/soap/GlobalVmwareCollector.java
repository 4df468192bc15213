/*
 * Maps fully qualified class names to collectors and routes each object to the one registered for
 * its exact class; collectors call back in through doCollect, so nested objects recurse. It also
 * holds the EsxServer that doReference reads.
 */
package com.soltatra.checker.accessor.soap;

import com.soltatra.vmware.api.EsxServer;

import java.util.HashMap;

public class GlobalVmwareCollector {

	private static final GlobalVmwareCollector sm_singleton = new GlobalVmwareCollector();
	private HashMap<String, VmwareCollector> m_collectors = new HashMap<String, VmwareCollector>();
	private EsxServer m_esxServer;

	private GlobalVmwareCollector() {
		// No-op
	}

	public void addCollector(VmwareCollector vc) {
		// A second collector for the same class name replaces the first.
		m_collectors.put(vc.getTargetClass(), vc);
	}

	public void collect(Object source, String parentKey) {
		String objectName = (null == source ? "" : source.getClass().getName());
		if (null != source) {
			// Lookup uses the exact runtime class name, so a subclass of a registered type finds
			// no collector and is only reported on standard output; a null source does nothing.
			if (m_collectors.containsKey(objectName)) {
				VmwareCollector vc = m_collectors.get(objectName);

				if (null != vc) {
					vc.collect(source, parentKey);
				} else {
					System.out.println("collect - collector is null o="
							+ objectName + ";p=" + parentKey);
				}
			} else {
				System.out.println("collect - could not find o=" + objectName
						+ ";p=" + parentKey);
			}
		}
	}

	public static GlobalVmwareCollector getInstance() {
		return sm_singleton;
	}

	/**
	 * @return the esxServer
	 */
	public EsxServer getEsxServer() {
		return m_esxServer;
	}

	/**
	 * @param esxServer
	 *            the esxServer to set
	 */
	public void setEsxServer(EsxServer esxServer) {
		m_esxServer = esxServer;
	}
}
