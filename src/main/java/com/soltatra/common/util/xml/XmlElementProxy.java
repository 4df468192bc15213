package com.soltatra.common.util.xml;

import java.util.List;

/**
 * Proxy for XML elements.  Elements are often unmarshalled into proxy objects, with the actual
 * objects constructed later. Allows us to build objects from inside out.
 */
public interface XmlElementProxy {
    /**
     * Add an arbitrary object to the proxy.
     *
     * @param name   name of the object to be added.
     * @param object Object to be added.
     */
    public void add(String name, Object object);

    /**
     * Add an int to the proxy.
     *
     * @param name  name of the value to be added.
     * @param value value to be added.
     */
    public void add(String name, int value);

    /**
     * Add a long to the proxy.
     *
     * @param name  name of the value to be added.
     * @param value value to be added.
     */
    public void add(String name, long value);

    /**
     * Add a boolean to the proxy.
     *
     * @param name  name of the value to be added.
     * @param value value to be added.
     */
    public void add(String name, boolean value);

    /**
     * Add a float to the proxy.
     *
     * @param name  name of the value to be added.
     * @param value value to be added.
     */
    public void add(String name, float value);

    /**
     * These getters read values stored by the add methods under the same name.
     */
    public Object get(String name);

    public List getList(String name);

    public int getInt(String name);

    public long getLong(String name);

    public boolean getBoolean(String name);

    public String getString(String name);

    public float getFloat(String name);

    public void addProxy(String name, XmlElementProxy proxy);

    public void addProxy(String name, List proxyList);

    /**
     * Records a reference by refid, to be turned into an object in resolveReferences.
     */
    public void addProxy(String name, String refid);

    public Object removeProxy(String name);

    public Object getObject();

    /**
     * References must be resolved before realize, since realize builds the final object from
     * resolved parts.
     */
    public void resolveReferences(XmlInputContext in)
            throws Exception;

    public Object realize(XmlInputContext in)
            throws Exception;
}
