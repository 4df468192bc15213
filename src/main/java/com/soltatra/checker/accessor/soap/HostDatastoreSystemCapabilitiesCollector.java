/*
 * Writes the three datastore capability flags of a HostDatastoreSystemCapabilities as "true" or
 * "false" under parentKey plus ".HostDatastoreSystemCapabilities".
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostDatastoreSystemCapabilities;

public class HostDatastoreSystemCapabilitiesCollector extends AbstractVmwareCollector {
	public HostDatastoreSystemCapabilitiesCollector() {
		super(HostDatastoreSystemCapabilities.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostDatastoreSystemCapabilities";
		if (source instanceof HostDatastoreSystemCapabilities) {
			HostDatastoreSystemCapabilities hostDatastoreSystemCapabilities = (HostDatastoreSystemCapabilities) source;

			boolean localDatastoreSupported = hostDatastoreSystemCapabilities.isLocalDatastoreSupported();
			// The flags are primitive booleans, so each of the three entries is written on every
			// matching call, with no null case to skip.
			this.doPut(curKey + ".LocalDatastoreSupported", "" + localDatastoreSupported);
			boolean nfsMountCreationRequired = hostDatastoreSystemCapabilities.isNfsMountCreationRequired();
			this.doPut(curKey + ".NfsMountCreationRequired", "" + nfsMountCreationRequired);
			boolean nfsMountCreationSupported = hostDatastoreSystemCapabilities.isNfsMountCreationSupported();
			this.doPut(curKey + ".NfsMountCreationSupported", "" + nfsMountCreationSupported);

		}
	}

}
