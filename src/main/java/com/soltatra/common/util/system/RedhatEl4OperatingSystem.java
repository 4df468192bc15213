/*
 * Narrows Red Hat detection to a parsed version that is exactly "4", so "4.5" or a missing version
 * never match.
 */
package com.soltatra.common.util.system;

class RedhatEl4OperatingSystem extends RedhatLinuxOperatingSystem {
   public boolean matchesOperatingSystem(final String osName) {
      return super.matchesOperatingSystem(osName) && "4".equals(getRedhatVersion());
   }
}
