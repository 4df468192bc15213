/*
 * Writes one firewall rule under parentKey plus ".HostFirewallRule". Its direction goes to
 * doCollect, and the port is always written. The end port and protocol are written only when
 * present.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostFirewallRule;
import com.vmware.vim25.HostFirewallRuleDirection;

public class HostFirewallRuleCollector extends AbstractVmwareCollector {
	public HostFirewallRuleCollector() {
		super(HostFirewallRule.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostFirewallRule";
		if (source instanceof HostFirewallRule) {
			HostFirewallRule hostFirewallRule = (HostFirewallRule) source;
			HostFirewallRuleDirection direction = hostFirewallRule.getDirection();
			this.doCollect(direction, curKey);
			Integer endPort = hostFirewallRule.getEndPort();
			// endPort is a boxed Integer; when it is null no EndPort entry is written, so readers
			// must treat a missing EndPort as absent, not as zero.
			if (null != endPort) {
				this.doPut(curKey + ".EndPort", "" + endPort);
			}
			int port = hostFirewallRule.getPort();
			this.doPut(curKey + ".Port", "" + port);

			String protocol = hostFirewallRule.getProtocol();
			if (null != protocol) {
				this.doPut(curKey + ".Protocol", "" + protocol);
			}

		}
	}
}
