/*
 * Flattens one multipath path under "<parentKey>.HostMultipathInfoPath". Its adapter, key, LUN,
 * name and state are written as strings, and its transport goes to doCollect at that same key.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.HostMultipathInfoPath;
import com.vmware.vim25.HostTargetTransport;

public class HostMultipathInfoPathCollector extends AbstractVmwareCollector {

	public HostMultipathInfoPathCollector() {
		super(HostMultipathInfoPath.class);
	}

	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".HostMultipathInfoPath";
		// The logical-unit collector supplies parentKey with an index such as ".Path1", so each
		// path of a unit gets its own branch and these five fields never collide between paths.
		if (source instanceof HostMultipathInfoPath) {
			HostMultipathInfoPath hostMultipathInfoPath =  (HostMultipathInfoPath) source;

			String adapter = hostMultipathInfoPath.getAdapter();
			doPut(curKey + ".Adapter", adapter);

			String key = hostMultipathInfoPath.getKey();
			doPut(curKey + ".Key", key);

			String lun = hostMultipathInfoPath.getLun();
			doPut(curKey + ".Lun", lun);

			String name = hostMultipathInfoPath.getName();
			doPut(curKey + ".Name", name);

			String pathState = hostMultipathInfoPath.getPathState();
			doPut(curKey + ".PathState", pathState);

			HostTargetTransport transport = hostMultipathInfoPath.getTransport();
			doCollect(transport, curKey);

		}
	}

}
