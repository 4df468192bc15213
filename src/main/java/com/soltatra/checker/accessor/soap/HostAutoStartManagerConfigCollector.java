/*
 * Splits a HostAutoStartManagerConfig into its defaults and its per-VM power entries, dispatching
 * each to its own collector under "<parentKey>.HostAutoStartManagerConfig".
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.AutoStartDefaults;
import com.vmware.vim25.AutoStartPowerInfo;
import com.vmware.vim25.HostAutoStartManagerConfig;

public class HostAutoStartManagerConfigCollector extends
		AbstractVmwareCollector {

	public HostAutoStartManagerConfigCollector() {
		super(HostAutoStartManagerConfig.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostAutoStartManagerConfig";

		if (source instanceof HostAutoStartManagerConfig) {
			HostAutoStartManagerConfig hac = (HostAutoStartManagerConfig) source;
			AutoStartDefaults defaults = hac.getDefaults();
			// With AutoStartDefaultsCollector the keys nest, e.g.
			// "Host.HostAutoStartManagerConfig.AutoStartDefaults.Enabled"; a null defaults object
			// is ignored by the dispatcher.
			doCollect(defaults, curKey);

			AutoStartPowerInfo[] aspi = hac.getPowerInfo();
			if (null != aspi) {
				for (int ii = 0; ii < aspi.length; ii++) {
					if (null != aspi[ii]) {
						// Each power entry goes under ".powerInfo" plus its array position, e.g.
						// "powerInfo0", so null gaps leave missing indices.
						doCollect(aspi[ii], curKey + ".powerInfo" + ii);
					}
				}
			}
		}
	}

}
