/*
 * Records each NTP server name of a HostNtpConfig under its array index. It also writes a
 * NumServers entry that counts the distinct non-null names.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostNtpConfig;

import java.util.HashSet;
import java.util.Set;

public class HostNtpConfigCollector extends AbstractVmwareCollector {
	
	public HostNtpConfigCollector() {
		super(HostNtpConfig.class);
	}
	
	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostNtpConfig"; 
		
		if(source instanceof HostNtpConfig) {
			HostNtpConfig hostNtpConfig = (HostNtpConfig) source; 
			int numServers = 0;
			String[] servers = hostNtpConfig.getServer();
			
			if(null != servers) {
				Set<String> uniqueServers = new HashSet<String>();
				
				for(int i = 0; i < servers.length; i++) {
					if(null != servers[i]) {					
						this.doPut(curKey + ".Server" + i, "" + servers[i]);
						uniqueServers.add(servers[i]);
					}
				}

				// Duplicates are counted once: ["a", "a", null] writes Server0 and Server1 but
				// sets NumServers to "1".
				numServers = uniqueServers.size();
			}
			
			// NumServers is written even when the server array is null, with the value "0".
			this.doPut(curKey + ".NumServers", "" + numServers);
		}
	}
}
