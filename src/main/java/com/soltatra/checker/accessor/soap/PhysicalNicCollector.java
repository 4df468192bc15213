package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.PhysicalNic;
import com.vmware.vim25.PhysicalNicLinkInfo;
import com.vmware.vim25.PhysicalNicSpec;

/**
 * Collector class for data type: PhysicalNic
 */
public class PhysicalNicCollector extends AbstractVmwareCollector {
	public PhysicalNicCollector() {
		super(PhysicalNic.class);
	}
	public void collect(Object source, String parentKey) {
		// Null strings are skipped, but the nested linkSpeed and spec objects are passed to
		// doCollect even when null.
		String curKey = parentKey + ".PhysicalNic";
		if (source instanceof PhysicalNic) {
			 PhysicalNic obj = (PhysicalNic)source; 
		//device PhysicalNic of type String
		String device = obj.getDevice();
		if (null != device) {
	    	doPut(curKey+".Device", device);
	    }
		//driver PhysicalNic of type String
		String driver = obj.getDriver();
		if (null != driver) {
	    	doPut(curKey+".Driver", driver);
	    }
		//key PhysicalNic of type String
		String key = obj.getKey();
		if (null != key) {
	    	doPut(curKey+".Key", key);
	    }
		//linkSpeed PhysicalNic of type PhysicalNicLinkInfo
		PhysicalNicLinkInfo linkSpeed = obj.getLinkSpeed();
		doCollect(linkSpeed, curKey);
		//mac PhysicalNic of type String
		String mac = obj.getMac();
		if (null != mac) {
	    	doPut(curKey+".Mac", mac);
	    }
		//pci PhysicalNic of type String
		String pci = obj.getPci();
		if (null != pci) {
	    	doPut(curKey+".Pci", pci);
	    }
		//spec PhysicalNic of type PhysicalNicSpec
		PhysicalNicSpec spec = obj.getSpec();
		doCollect(spec, curKey);
		//validLinkSpecification PhysicalNic of type PhysicalNicLinkInfo
		PhysicalNicLinkInfo[] validLinkSpecification = obj.getValidLinkSpecification();
		if (null != validLinkSpecification) {
			// Each array element gets its index appended with no separator, e.g.
			// "ValidLinkSpecification0", "ValidLinkSpecification1"; null elements leave a gap in
			// the numbering.
			for (int ii=0; ii<validLinkSpecification.length; ii++) {
				if (null != validLinkSpecification[ii]) {
					doCollect(validLinkSpecification[ii], curKey+".ValidLinkSpecification"+ii);
				}
			}
		}
		//wakeOnLanSupported PhysicalNic of type boolean
		boolean wakeOnLanSupported = obj.isWakeOnLanSupported();
	    	// A primitive boolean is always recorded, as "true" or "false".
	    	doPut(curKey+".WakeOnLanSupported", ""+wakeOnLanSupported);
		}
	}
}
