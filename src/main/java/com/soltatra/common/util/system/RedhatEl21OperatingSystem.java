/*
 * Narrows Red Hat detection to parsed versions that begin with "2.1", such as "2.1AS"; the null
 * check stops startsWith from being called when no version was parsed.
 */
package com.soltatra.common.util.system;

class RedhatEl21OperatingSystem extends RedhatLinuxOperatingSystem {
   public boolean matchesOperatingSystem(final String osName) {
      return super.matchesOperatingSystem(osName) && null != getRedhatVersion() && getRedhatVersion().startsWith("2.1");
   }
}
