/*
 * Creates hash maps and sets as either Trove or JDK implementations, chosen once at class load
 * from one system property. compactMap and compactSet shrink finished collections to fit their
 * content.
 */
package com.soltatra.common.collections;

import gnu.trove.THashMap;
import gnu.trove.THashSet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class CollectionTools {

    // Trove is used unless the property is set to something other than "true"
    private static final boolean USE_TROVE = (System.getProperty("tw.collection.useTrove") == null)
            || Boolean.getBoolean("tw.collection.useTrove");

    public static Map createMap() {
        return USE_TROVE ? new THashMap(20, 0.75f) : new HashMap(20);
    }

    public static Map createMap(int size) {
        // The JDK capacity is size / 0.75 + 1 so that size entries fit under the default load
        // factor without a rehash; for example, size 30 gives capacity 41.
        return USE_TROVE ? new THashMap(size, 0.75f) : new HashMap((int) (size
                / 0.75f + 1));
    }

    public static Map createMap(int size, float loadFactor) {
        // Here size goes straight to HashMap as its capacity, without the load-factor adjustment
        // used in createMap(int).
        return USE_TROVE ? new THashMap(size, loadFactor) : new HashMap(size, loadFactor);
    }

    public static Set createSet() {
        return USE_TROVE ? new THashSet(20, 0.75f) : new HashSet(20);
    }

    public static Set createSet(int size) {
        return USE_TROVE ? new THashSet(size, 0.75f) : new HashSet((int) (size / 0.75f + 1));
    }

    public static Map compactMap(Map map) {
        // LinkedHashMap is tested before HashMap because it is a subclass, so the copy keeps
        // insertion order. JDK maps are replaced by a fresh copy, while a THashMap is compacted in
        // place and the same instance is returned. Any other Map type fails the cast.
        if (map instanceof LinkedHashMap) {
            return new LinkedHashMap(map);
        }
        else if (map instanceof HashMap) {
            return new HashMap(map);
        }
        else {
            ((THashMap) map).compact();
            return map;
        }
    }

    public static Set compactSet(Set set) {
        // The same order of checks as compactMap: a LinkedHashSet stays ordered, JDK sets are
        // copied, and a THashSet is compacted in place.
        if (set instanceof LinkedHashSet) {
            return new LinkedHashSet(set);
        }
        else if (set instanceof HashSet) {
            return new HashSet(set);
        }
        else {
            ((THashSet) set).compact();
            return set;
        }
    }

}
