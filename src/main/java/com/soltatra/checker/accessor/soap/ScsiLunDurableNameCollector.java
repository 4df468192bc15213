package com.soltatra.checker.accessor.soap;

import com.vmware.vim25.ScsiLunDurableName;

/**
 * Collector class for data type: ScsiLunDurableName
 */
public class ScsiLunDurableNameCollector extends AbstractVmwareCollector {
	public ScsiLunDurableNameCollector() {
		super(ScsiLunDurableName.class);
	}
	public void collect(Object source, String parentKey) {
		String curKey = parentKey + ".ScsiLunDurableName";
		if (source instanceof ScsiLunDurableName) {
			 ScsiLunDurableName obj = (ScsiLunDurableName)source; 
		//data ScsiLunDurableName of type byte[]
		byte[] data = obj.getData();
		if (null != data) {
			for (int ii=0; ii<data.length; ii++) {
		    	// Bytes are stored one per key as signed decimals, so an n-byte array yields keys
		    	// Data0 to Data(n-1).
		    	doPut(curKey+".Data"+ii, ""+data[ii]);
		    }
		}
		//namespace ScsiLunDurableName of type String
		String namespace = obj.getNamespace();
		doPut(curKey+".Namespace", namespace);
		//namespaceId ScsiLunDurableName of type byte
		byte namespaceId = obj.getNamespaceId();
	    	// The primitive byte is always recorded, as a signed decimal.
	    	doPut(curKey+".NamespaceId", ""+namespaceId);
		}
	}
}
