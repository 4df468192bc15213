/*
 * Reads the five autostart default settings one by one; each is stored as text only when the
 * server returned a value for it.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.AutoStartDefaults;

/**
 * Records only the AutoStartDefaults fields that are set, under "<parentKey>.AutoStartDefaults".
 */
public class AutoStartDefaultsCollector extends AbstractVmwareCollector {

	public AutoStartDefaultsCollector() {
		super(AutoStartDefaults.class);
	}

	@Override
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".AutoStartDefaults";
		if (source instanceof AutoStartDefaults) {
			AutoStartDefaults asd = (AutoStartDefaults)source;
			// The wrappers are null when unset; checking first matters because "" + null is the
			// text "null", which would pass doPut's null check.
			Boolean enabled = asd.getEnabled();
			if (null != enabled) {
				doPut(curKey + ".Enabled", "" + enabled);
			}
			Integer iVal = asd.getStartDelay();
			if (null != iVal) {
				doPut(curKey + ".StartDelay", "" + iVal);
			}
			String str = asd.getStopAction();
			if (null != str) {
				doPut(curKey + ".StopAction", "" + str);
			}
			iVal = asd.getStopDelay();
			if (null != iVal) {
				doPut(curKey + ".StopDelay", "" + iVal);
			}
			Boolean val = asd.getWaitForHeartbeat();
			if (null != val) {
				doPut(curKey + ".WaitForHeartbeat", "" + val);
			}
		}
	}

}
