/*
 * Requires the given name to start with "windows" and the running JVM's lowercased os.name to
 * contain "nt" anywhere.
 */
package com.soltatra.common.util.system;

class WindowsNtOperatingSystem extends WindowsOperatingSystem {
   public boolean matchesOperatingSystem(final String osName) {
      return super.matchesOperatingSystem(osName) && getCurrentOsName().indexOf("nt") != -1;
   }
}
