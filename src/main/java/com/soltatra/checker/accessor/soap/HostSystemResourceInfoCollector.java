package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostSystemResourceInfo;
import com.vmware.vim25.ResourceConfigSpec;

/**
 * Collects data on HostSystemResourceInfo
 * 
 */
public class HostSystemResourceInfoCollector extends AbstractVmwareCollector {
	public HostSystemResourceInfoCollector() {
		super(HostSystemResourceInfo.class);
	}

	/**
	 * Collects data on HostSystemResourceInfo
	 * 
	 * @param source
	 *            Object to collect data from
	 * @param parentKey
	 *            Parent of the source
	 */
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + "." + "HostSystemResourceInfo";

		if (source instanceof HostSystemResourceInfo) {
			HostSystemResourceInfo hsri = (HostSystemResourceInfo) source;

			// Key (string)
			String key = hsri.getKey();
			// The key is written even when it is null. Unlike other collectors, this one does not
			// coerce it through "".
			doPut(curKey + ".Key", key);
			// A non-empty key replaces the type-name segment for the children. For a parentKey of
			// "Host" and a key "cpu", the children go under "Host.cpu" rather than
			// "Host.HostSystemResourceInfo".
			String nextKey = ((null != key) && key.length() != 0) ? parentKey
					+ "." + key : curKey;

			// HostSystemResourceInfo (HostSystemResourceInfo[])
			HostSystemResourceInfo resInfo[] = hsri.getChild();
			if (null != resInfo) {
				for (int ii = 0; ii < resInfo.length; ii++) {
					if (null != resInfo[ii]) {
						// Each child pool is keyed by its index, such as ".Child0", so that
						// siblings do not overwrite each other's entries.
						doCollect(resInfo[ii], nextKey + ".Child" + ii);
					}
				}
			}
			
			// Config (ResourceConfigSpec)
			ResourceConfigSpec config = hsri.getConfig();
			doCollect(config, curKey);
		}
	}
}
