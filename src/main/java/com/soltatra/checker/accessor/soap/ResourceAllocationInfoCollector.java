package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.ResourceAllocationInfo;
import com.vmware.vim25.SharesInfo;

/**
 * Collector class for data type: ResourceAllocationInfo
 */
public class ResourceAllocationInfoCollector extends AbstractVmwareCollector {
	public ResourceAllocationInfoCollector() {
		super(ResourceAllocationInfo.class);
	}
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".ResourceAllocationInfo";
		if (source instanceof ResourceAllocationInfo) {
			 ResourceAllocationInfo obj = (ResourceAllocationInfo)source; 
		//expandableReservation ResourceAllocationInfo of type Boolean
		Boolean expandableReservation = obj.getExpandableReservation();
		if (null != expandableReservation) {
	    	doPut(curKey+".ExpandableReservation", ""+expandableReservation);
	    }
		//limit ResourceAllocationInfo of type Long
		Long limit = obj.getLimit();
		if (null != limit) {
	    	doPut(curKey+".Limit", ""+limit);
	    }
		//overheadLimit ResourceAllocationInfo of type Long
		Long overheadLimit = obj.getOverheadLimit();
		if (null != overheadLimit) {
	    	doPut(curKey+".OverheadLimit", ""+overheadLimit);
	    }
		//reservation ResourceAllocationInfo of type Long
		Long reservation = obj.getReservation();
		if (null != reservation) {
	    	doPut(curKey+".Reservation", ""+reservation);
	    }
		//shares ResourceAllocationInfo of type SharesInfo
		SharesInfo shares = obj.getShares();
		// Shares are always handed to doCollect, even when null.
		doCollect(shares, curKey);
		}
	}
}
