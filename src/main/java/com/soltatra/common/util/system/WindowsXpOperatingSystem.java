/*
 * Requires the given name to start with "windows" and the running JVM's lowercased os.name to
 * contain "xp".
 */
package com.soltatra.common.util.system;

class WindowsXpOperatingSystem extends WindowsOperatingSystem {
   public boolean matchesOperatingSystem(final String osName) {
      return super.matchesOperatingSystem(osName) && getCurrentOsName().indexOf("xp") != -1;
   }
}
