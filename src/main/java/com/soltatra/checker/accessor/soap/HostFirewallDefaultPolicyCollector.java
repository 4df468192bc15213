/*
 * Writes the incoming and outgoing blocked flags of a default firewall policy as "true" or "false"
 * under parentKey plus ".HostFirewallDefaultPolicy".
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostFirewallDefaultPolicy;

public class HostFirewallDefaultPolicyCollector extends AbstractVmwareCollector {
	public HostFirewallDefaultPolicyCollector() {
		super(HostFirewallDefaultPolicy.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostFirewallDefaultPolicy";
		if (source instanceof HostFirewallDefaultPolicy) {
			HostFirewallDefaultPolicy hostFirewallDefaultPolicy = (HostFirewallDefaultPolicy) source;
			Boolean incomingBlocked = hostFirewallDefaultPolicy.getIncomingBlocked();
			// The flags are boxed Booleans; a null flag writes no entry at all, rather than the
			// text "null" that "" + null would give.
			if (null != incomingBlocked) {
				this.doPut(curKey + ".IncomingBlocked", "" + incomingBlocked);
			}
			Boolean outgoingBlocked = hostFirewallDefaultPolicy.getOutgoingBlocked();
			if (null != outgoingBlocked) {
				this.doPut(curKey + ".OutgoingBlocked", "" + outgoingBlocked);
			}
		}
	}
}
