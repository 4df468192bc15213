/*
 * Accepts SUSE only when the first line of /etc/SuSE-release contains "SUSE Linux Enterprise
 * Server 10", compared case-sensitively. The file is reread on every call, and an unreadable file
 * gives false.
 */
package com.soltatra.common.util.system;

import java.io.File;

class SuseEs101LinuxOperatingSystem extends SuseLinuxOperatingSystem {
   @Override
   public boolean matchesOperatingSystem(String osName) {
      String line = getFirstLine(new File(SUSE_RELEASE));
      if (line != null) {
         return super.matchesOperatingSystem(osName) && line.indexOf("SUSE Linux Enterprise Server 10") >= 0;
      }
      return false;
   }
}
