/*
 * Registers the com.soltatra.ipdevice and com.soltatra.ipdevice_base resource bundles with the
 * shared ResourceManager through this class's loader.
 */
package com.soltatra.ipdevice;

import com.soltatra.common.util.ResourceManager;

/**
 * Registers this package's resource bundles with the ResourceManager.
 */
public final class ResourceLoader {

    public static void load()
    {
        ResourceManager.getInstance().addStandardResources("com.soltatra.ipdevice", ResourceLoader.class.getClassLoader());
        ResourceManager.getInstance().addStandardResources("com.soltatra.ipdevice_base", ResourceLoader.class.getClassLoader());
    }
}
