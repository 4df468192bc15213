/*
 * Requires the given name to start with "windows" and the running JVM's lowercased os.name to
 * contain "2000".
 */
package com.soltatra.common.util.system;

class Windows2kOperatingSystem extends WindowsOperatingSystem {
   public boolean matchesOperatingSystem(final String osName) {
      return super.matchesOperatingSystem(osName) && getCurrentOsName().indexOf("2000") != -1;
   }
}
