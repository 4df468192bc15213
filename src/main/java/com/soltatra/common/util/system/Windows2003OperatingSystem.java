/*
 * Requires the given name to start with "windows" and the running JVM's lowercased os.name to
 * contain "2003".
 */
package com.soltatra.common.util.system;

class Windows2003OperatingSystem extends WindowsOperatingSystem {
   public boolean matchesOperatingSystem(final String osName) {
      return super.matchesOperatingSystem(osName) && getCurrentOsName().indexOf("2003") != -1;
   }
}
