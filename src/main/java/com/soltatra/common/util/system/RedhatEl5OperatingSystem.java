/*
 * Narrows Red Hat detection to a parsed version that is exactly "5", so "5.2" or a missing version
 * never match.
 */
package com.soltatra.common.util.system;

class RedhatEl5OperatingSystem extends RedhatLinuxOperatingSystem {
   public boolean matchesOperatingSystem(final String osName) {
      return super.matchesOperatingSystem(osName) && "5".equals(getRedhatVersion());
   }
}
