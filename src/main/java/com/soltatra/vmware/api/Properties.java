/*
 * Looks up and stores vim properties in a plain array by name. The index search scans linearly and
 * treats a null array as empty. getProperty returns null on a miss, and addProperty overwrites the
 * first entry that has the same name.
 */
package com.soltatra.vmware.api;

import com.soltatra.common.util.ArrayUtil;
import com.vmware.vim25.DynamicProperty;

public class Properties {

	public static DynamicProperty getProperty(DynamicProperty[] properties, String name) {
		int index = findPropertyIndex(properties, name);
		if (index == -1) {
			return null;
		}
		else {
			return properties[index];
		}
	}

	public static void addProperty(DynamicProperty[] properties, DynamicProperty property) {
		int index = findPropertyIndex(properties, property.getName());
		if (index == -1) {
			ArrayUtil.append(properties, property);
		}
		else {
			properties[index] = property;
		}
	}

	private static int findPropertyIndex(DynamicProperty[] properties, String name) {
		int count = properties == null ? 0 : properties.length;
		for (int i = 0; i < count; i++) {
			DynamicProperty property = properties[i];
			// A null name throws here, while a property with a null name simply does not match.
			if (name.equals(property.getName())) {
				return i;
			}
		}
		return -1;
	}
}
