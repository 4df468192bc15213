package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.SharesLevel;

/**
 * Collector class for data type: SharesLevel
 */
public class SharesLevelCollector extends AbstractVmwareCollector {
	public SharesLevelCollector() {
		super(SharesLevel.class);
	}
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".SharesLevel";
		if (source instanceof SharesLevel) {
			 SharesLevel obj = (SharesLevel)source; 
		//value SharesLevel of type String
		String value = obj.toString();
		// The value is stored without a null check.
		doPut(curKey+".Value", value);
		}
	}
}
