package com.soltatra.common.util.xml;

import com.soltatra.common.collections.CollectionTools;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Maps classes to filters, falling back along the superclass chain and caching what it finds.
 */
public class XmlFilterManager {

    protected Map m_classToFilterMap;
    protected Set m_implicitFilters;

    public XmlFilterManager() {
        m_classToFilterMap = CollectionTools.createMap();
        m_implicitFilters = CollectionTools.createSet();
    }

    /**
     * Add a filter for objects of the given class.  Note that instances of subclasses will use the
     * filter too.
     */
    public void addFilter(Class clazz, XmlFilter f) {
        // Cached lookups may point at a superclass filter that the new filter should now override,
        // so they are dropped first.
        clearImplicitFilters();
        m_classToFilterMap.put(clazz, f);
    }

    /**
     * Get the filter for objects of the given class.  If no filter was specified for instances of
     * the class, the superclass is recursively inspected.  This convention allows you to specify an
     * abstract base class, for instance, and specilize further on in the hierarchy.
     * <p/>
     * If a filter is not specified for the given class, then the filter for Object is returned.  If
     * no filter is specified for Object, then the XmlOutputContext.ACCEPT_ALL_FILTER instance is
     * returned.
     */
    public XmlFilter getFilter(Class theClass) {
        XmlFilter filter = XmlOutputContext.ACCEPT_ALL_FILTER;

        // With no filters registered, every class gets the accept-all filter and nothing is
        // cached.
        if (theClass != null && !m_classToFilterMap.isEmpty()) {
            filter = (XmlFilter) m_classToFilterMap.get(theClass);

            if (filter == null) {
                Class currentClass = theClass;

                while (filter == null) {
                    // Only superclasses are searched; interfaces are never consulted.
                    currentClass = currentClass.getSuperclass();

                    if (currentClass == null) {
                        break;
                    }

                    filter = (XmlFilter) m_classToFilterMap.get(currentClass);
                }

                // Reached when no class up to Object has a filter, for example a class whose chain
                // holds no registered filter.
                if (filter == null) {
                    filter = XmlOutputContext.ACCEPT_ALL_FILTER;
                }

                // Speed up future accesses.

                m_classToFilterMap.put(theClass, filter);
                // Marked as implicit so the next addFilter removes this cached entry rather than
                // keeping a stale result.
                m_implicitFilters.add(theClass);
            }
        }

        return filter;
    }

    /**
     * Called to update the cached filter mappings.
     */
    protected void clearImplicitFilters() {
        if (!m_implicitFilters.isEmpty()) {
            Iterator iter = m_implicitFilters.iterator();

            while (iter.hasNext()) {

                Class clazz = (Class) iter.next();
                m_classToFilterMap.remove(clazz);
            }

            m_implicitFilters.clear();
        }
    }

    /**
     * Clear all filters and cached state in this XmlFilterManager.
     */
    public void reset() {
        // Fresh collections replace the old ones, so maps obtained earlier are not cleared.
        m_classToFilterMap = CollectionTools.createMap();
        m_implicitFilters = CollectionTools.createSet();
    }
}
