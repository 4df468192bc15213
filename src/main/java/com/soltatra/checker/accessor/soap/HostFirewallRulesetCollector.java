package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostFirewallRule;
import com.vmware.vim25.HostFirewallRuleset;

/**
 * Flattens a HostFirewallRuleset into keys under "<parentKey>.HostFirewallRuleset", and hands each
 * rule on to the collector for its type.
 */
public class HostFirewallRulesetCollector extends AbstractVmwareCollector {

	public HostFirewallRulesetCollector() {
		super(HostFirewallRuleset.class);
	}

	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostFirewallRuleset";
		// Any other type is ignored and writes nothing.
		if (source instanceof HostFirewallRuleset) {
			HostFirewallRuleset hostFirewallRuleset =  (HostFirewallRuleset) source;

			String key = hostFirewallRuleset.getKey();
			if (null != key) {
				doPut(curKey + ".Key", "" + key);
			}
			String label = hostFirewallRuleset.getLabel();
			if (null != label) {
				doPut(curKey + ".Label", "" + label);
			}

			HostFirewallRule[] rules = hostFirewallRuleset.getRule();
			if (null != rules) {
				for (int ii=0; ii < rules.length; ii++) {
					if (null != rules[ii]) {
						// Each rule is keyed by its index, such as ".Rules0".
						doCollect(rules[ii], curKey + ".Rules" + ii);
					}
				}
			}

			String service = hostFirewallRuleset.getService();
			if (null != service) {
				doPut(curKey + ".Service", "" + service);
			}

		}
	}

}
