/*
 * Flattens a ServiceConsoleReservationInfo into three string entries under parentKey plus
 * ".ServiceConsoleReservationInfo"; a source of any other type, null included, adds nothing.
 */
package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.ServiceConsoleReservationInfo;

/**
 * Collector class for data type: ServiceConsoleReservationInfo
 */
public class ServiceConsoleReservationInfoCollector extends AbstractVmwareCollector {
	public ServiceConsoleReservationInfoCollector() {
		super(ServiceConsoleReservationInfo.class);
	}
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".ServiceConsoleReservationInfo";
		if (source instanceof ServiceConsoleReservationInfo) {
			 ServiceConsoleReservationInfo obj = (ServiceConsoleReservationInfo)source; 
		//serviceConsoleReserved ServiceConsoleReservationInfo of type long
		long serviceConsoleReserved = obj.getServiceConsoleReserved();
	    	// These keys start lowercase, unlike the capitalised suffixes in most collectors here,
	    	// so lookups must use "serviceConsoleReserved" exactly.
	    	doPut(curKey+".serviceConsoleReserved", ""+serviceConsoleReserved);
		//serviceConsoleReservedCfg ServiceConsoleReservationInfo of type long
		long serviceConsoleReservedCfg = obj.getServiceConsoleReservedCfg();
	    	doPut(curKey+".serviceConsoleReservedCfg", ""+serviceConsoleReservedCfg);
		//unreserved ServiceConsoleReservationInfo of type long
		long unreserved = obj.getUnreserved();
	    	// Primitive longs have no null case, so all three keys are written for every matching
	    	// source; a value of 0 is stored as "0".
	    	doPut(curKey+".unreserved", ""+unreserved);
		}
	}
}
