package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostService;

/**
 * Collects data on HostService
 * 
 */
public class HostServiceCollector extends AbstractVmwareCollector {
	public HostServiceCollector() {
		super(HostService.class);
	}

	/**
	 * Collects data on HostService
	 * 
	 * @param source
	 *            Object to collect data from
	 * @param parentKey
	 *            Parent of the source
	 */
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + "." + "HostService";

		if (source instanceof HostService) {
			HostService hs = (HostService) source;

			// Key (string)
			String key = hs.getKey();
			// When the service key is present, it becomes a path segment. That gives each service
			// its own subtree, for example "...HostService.ntpd.Label". With a null key, every
			// service writes under the same path.
			if (null != key) {
				curKey = curKey + "." + key;
			}

			// Label (string)
			String label = hs.getLabel();
			// Concatenating with "" turns a null label or policy into the text "null" rather than
			// skipping the entry.
			doPut(curKey + ".Label", "" + label);

			// Policy (string)
			String policy = hs.getPolicy();
			doPut(curKey + ".Policy", "" + policy);

			// Ruleset (string)
			String rulesets[] = hs.getRuleset();
			if (null != rulesets) {
				for (int ii = 0; ii < rulesets.length; ii++) {
					if (null != rulesets[ii]) {
						// Ruleset entries are indexed by array position. Null entries are dropped
						// without renumbering the others.
						doPut(curKey + ".Ruleset" + ii, rulesets[ii]);
					}
				}
			}

			// Required (boolean)
			boolean required = hs.isRequired();
			doPut(curKey + ".Required", "" + required);

			// Running (boolean)
			boolean running = hs.isRunning();
			doPut(curKey + ".Running", "" + running);

			// Uninstallable (boolean)
			boolean uninstallable = hs.isUninstallable();
			doPut(curKey + ".Uninstallable", "" + uninstallable);
		}
	}
}
