package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostService;
import com.vmware.vim25.HostServiceInfo;

/**
 * Collects data on HostServiceInfo
 * 
 */
public class HostServiceInfoCollector extends AbstractVmwareCollector {
	public HostServiceInfoCollector() {
		super(HostServiceInfo.class);
	}

	/**
	 * Collects data on HostServiceInfo
	 * 
	 * @param source
	 *            Object to collect data from
	 * @param parentKey
	 *            Parent of the source
	 */
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + "." + "HostServiceInfo";

		if (source instanceof HostServiceInfo) {
			HostServiceInfo hsi = (HostServiceInfo) source;

			// Service (HostService)
			HostService service[] = hsi.getService();
			if (null != service) {
				for (int ii = 0; ii < service.length; ii++) {
					if (null != service[ii]) {
						// All services share the ".Services" parent with no index. Each child is
						// kept apart only by the key segment that HostServiceCollector appends.
						doCollect(service[ii], curKey + ".Services");
					}
				}
			}
		}
	}
}
