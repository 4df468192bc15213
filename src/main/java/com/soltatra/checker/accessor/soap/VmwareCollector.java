/*
 * Contract for collectors: name a target type, flatten a source under a key.
 */
package com.soltatra.checker.accessor.soap;

public interface VmwareCollector
{
    public String getTargetClass();
    
    public void collect(Object source, String parentKey);

}
