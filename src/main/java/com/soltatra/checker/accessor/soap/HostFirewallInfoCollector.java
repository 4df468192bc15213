/*
 * Passes the default policy of a firewall to doCollect, then walks its rulesets and gives each
 * non-null ruleset a prefix built from its own key.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostFirewallDefaultPolicy;
import com.vmware.vim25.HostFirewallInfo;
import com.vmware.vim25.HostFirewallRuleset;

public class HostFirewallInfoCollector extends AbstractVmwareCollector {
	public HostFirewallInfoCollector() {
		super(HostFirewallInfo.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostFirewallInfo";
		if (source instanceof HostFirewallInfo) {
			HostFirewallInfo hostFirewallInfo = (HostFirewallInfo) source;
			HostFirewallDefaultPolicy hostFirewallDefaultPolicy = hostFirewallInfo.getDefaultPolicy();
			this.doCollect(hostFirewallDefaultPolicy, curKey);

			HostFirewallRuleset[] hostFirewallRulesets = hostFirewallInfo.getRuleset();
			if (null != hostFirewallRulesets) {
				for (int ii = 0; ii < hostFirewallRulesets.length; ii++) {
					if (null != hostFirewallRulesets[ii]) {
						// A ruleset keyed "web" goes under curKey + ".hostFirewallRulesets.web"; a
						// null or empty key falls back to the index, as in
						// ".hostFirewallRulesets.0". Two rulesets with the same key share one
						// prefix, so their entries use the same key names.
						String key = hostFirewallRulesets[ii].getKey();
						if (null == key || key.length() == 0) {
							key = "" + ii;
						}
						this.doCollect(hostFirewallRulesets[ii], curKey + ".hostFirewallRulesets." + key);
					}
				}
			}

		}
	}
}
