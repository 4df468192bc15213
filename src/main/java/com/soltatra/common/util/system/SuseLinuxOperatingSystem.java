/*
 * Treats a Linux os.name as SUSE whenever /etc/SuSE-release exists; subclasses read that file to
 * pick out a specific edition.
 */
package com.soltatra.common.util.system;

import java.io.File;

class SuseLinuxOperatingSystem extends LinuxOperatingSystem {
   protected final String SUSE_RELEASE = "/etc/SuSE-release";

   public boolean matchesOperatingSystem(String osName) {
      return super.matchesOperatingSystem(osName) && isSuseLinux();
   }

   protected boolean isSuseLinux() {
      return new File(SUSE_RELEASE).exists();
   }
}
