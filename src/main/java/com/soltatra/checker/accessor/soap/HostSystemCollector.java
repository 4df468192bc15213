/*
 * Walks the dynamic properties of a HostSystem and passes each non-null value to doCollect, keyed
 * by the property's own name. The output therefore follows whatever properties the host object
 * carries, not a fixed field list.
 */
package com.soltatra.checker.accessor.soap;

import com.soltatra.vmware.api.EsxServer;
import com.soltatra.vmware.api.HostSystem;
import com.vmware.vim25.DynamicProperty;

/**
 * Collects data on HostSystem
 * 
 */
public class HostSystemCollector extends AbstractVmwareCollector {
    EsxServer m_esxServer;
    
    public HostSystemCollector() {
        super(HostSystem.class);
    }
    
    public HostSystemCollector(EsxServer esxServer) {
        super(HostSystem.class);
        this.m_esxServer = esxServer;
    }

    /**
     * Collects data on HostSystem
     * 
     * @param source
     *            Object to collect data from
     * @param parentKey
     *            Parent of the source
     */
    public void collect(Object source, String parentKey) {
        // A null or empty parentKey makes "HostSystem" the root key. For example, "" gives
        // "HostSystem", while "site" gives "site.HostSystem".
        String curKey = ((null != parentKey) && (0 != parentKey.length())) ? parentKey + "."
                + "HostSystem" : "HostSystem";

        if (source instanceof HostSystem) {
            // Only collect dynamic properties now
            HostSystem system = (HostSystem) source;
            DynamicProperty[] props = system.getProperties();
            for (int ii = 0; ii < props.length; ii++) {
                if (null != props[ii]) {
                    Object obj = props[ii].getVal();
                    String key = props[ii].getName();
                    if ((null != obj) && (null != key)) {
                        // A property named "config" is collected under "HostSystem.config".
                        // Entries with a null name or a null value are dropped.
                        doCollect(obj, curKey + "." + props[ii].getName());
                    }
                }
            }
        }
    }
}
