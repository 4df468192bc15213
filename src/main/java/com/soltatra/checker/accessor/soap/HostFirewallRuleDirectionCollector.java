/*
 * Stores the text form of a firewall rule direction, as given by its toString, under parentKey
 * plus ".HostFirewallRuleDirection.Value".
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostFirewallRuleDirection;

public class HostFirewallRuleDirectionCollector extends AbstractVmwareCollector {
	public HostFirewallRuleDirectionCollector() {
		super(HostFirewallRuleDirection.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostFirewallRuleDirection";
		if (source instanceof HostFirewallRuleDirection) {
			HostFirewallRuleDirection hostFirewallRuleDirection = (HostFirewallRuleDirection) source;
			String value = hostFirewallRuleDirection.toString();
			// The null check guards the toString result; the leading "" + adds nothing to a
			// non-null string.
			if (null != value) {
				this.doPut(curKey + ".Value", "" + value);
			}
		}
	}
}
