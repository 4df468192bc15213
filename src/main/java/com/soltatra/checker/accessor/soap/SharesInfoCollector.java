package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.SharesInfo;
import com.vmware.vim25.SharesLevel;

/**
 * Collector class for data type: SharesInfo
 */
public class SharesInfoCollector extends AbstractVmwareCollector {
	public SharesInfoCollector() {
		super(SharesInfo.class);
	}
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".SharesInfo";
		if (source instanceof SharesInfo) {
			 SharesInfo obj = (SharesInfo)source; 
		//level SharesInfo of type SharesLevel
		SharesLevel level = obj.getLevel();
		// The level is passed on to SharesLevelCollector through doCollect, adding a
		// ".SharesLevel" segment under this key.
		doCollect(level, curKey);
		//shares SharesInfo of type int
		int shares = obj.getShares();
	    	// The int share count is always recorded, even when zero.
	    	doPut(curKey+".Shares", ""+shares);
		}
	}
}
