package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.ScsiLun;
import com.vmware.vim25.ScsiLunDurableName;

/**
 * Collector class for data type: ScsiLun
 */
public class ScsiLunCollector extends AbstractVmwareCollector {
	public ScsiLunCollector() {
		super(ScsiLun.class);
	}
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".ScsiLun";
		if (source instanceof ScsiLun) {
			 ScsiLun obj = (ScsiLun)source; 
		//alternateName ScsiLun of type ScsiLunDurableName
		ScsiLunDurableName[] alternateName = obj.getAlternateName();
		if (null != alternateName) {
			for (int ii=0; ii<alternateName.length; ii++) {
				if (null != alternateName[ii]) {
					// Alternate names are numbered by array index, e.g. "AlternateName0"; null
					// entries are skipped but keep their index.
					doCollect(alternateName[ii], curKey+".AlternateName"+ii);
				}
			}
		}
		//canonicalName ScsiLun of type String
		String canonicalName = obj.getCanonicalName();
		// String fields here are stored without null checks, so doPut may receive null.
		doPut(curKey+".CanonicalName", canonicalName);
		//deviceName ScsiLun of type String
		String deviceName = obj.getDeviceName();
		doPut(curKey+".DeviceName", deviceName);
		//deviceType ScsiLun of type String
		String deviceType = obj.getDeviceType();
		doPut(curKey+".DeviceType", deviceType);
		//durableName ScsiLun of type ScsiLunDurableName
		ScsiLunDurableName durableName = obj.getDurableName();
		doCollect(durableName, curKey);
		//key ScsiLun of type String
		String key = obj.getKey();
		doPut(curKey+".Key", key);
		//lunType ScsiLun of type String
		String lunType = obj.getLunType();
		doPut(curKey+".LunType", lunType);
		//model ScsiLun of type String
		String model = obj.getModel();
		doPut(curKey+".Model", model);
		//operationalState ScsiLun of type String
		String[] operationalState = obj.getOperationalState();
		if (null != operationalState) {
			for (int ii=0; ii<operationalState.length; ii++) {
				// Elements of operationalState are not null-checked, unlike the object arrays
				// above.
				doPut(curKey+".OperationalState"+ii, operationalState[ii]);
			}
		}
		//queueDepth ScsiLun of type Integer
		Integer queueDepth = obj.getQueueDepth();
		if (null != queueDepth) {
	    	doPut(curKey+".QueueDepth", ""+queueDepth);
	    }
		//revision ScsiLun of type String
		String revision = obj.getRevision();
		doPut(curKey+".Revision", revision);
		//scsiLevel ScsiLun of type Integer
		Integer scsiLevel = obj.getScsiLevel();
		if (null != scsiLevel) {
	    	doPut(curKey+".ScsiLevel", ""+scsiLevel);
	    }
		//serialNumber ScsiLun of type String
		String serialNumber = obj.getSerialNumber();
		doPut(curKey+".SerialNumber", serialNumber);
		//standardInquiry ScsiLun of type byte[]
		byte[] standardInquiry = obj.getStandardInquiry();
		if (null != standardInquiry) {
			for (int ii=0; ii<standardInquiry.length; ii++) {
		    	// Each byte becomes its own key holding a signed decimal, e.g. 0xFF is stored as
		    	// "-1".
		    	doPut(curKey+".StandardInquiry"+ii, ""+standardInquiry[ii]);
		    }
		}
		//uuid ScsiLun of type String
		String uuid = obj.getUuid();
		doPut(curKey+".Uuid", uuid);
		//vendor ScsiLun of type String
		String vendor = obj.getVendor();
		doPut(curKey+".Vendor", vendor);
		}
	}
}
