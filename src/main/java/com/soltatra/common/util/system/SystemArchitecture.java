package com.soltatra.common.util.system;

import java.util.regex.Pattern;

/**
 * All code that depends on the particular system arch, must use this class to determine which arch is in use.
 */
public abstract class SystemArchitecture {
   /**
    * Checked with matches() against the lower-cased os.arch, so the whole value must match.
    */
   protected Pattern m_arch;

   public SystemArchitecture(final Pattern arch) {
      m_arch = arch;
   }

   /**
    * @return true if the architecture that is running the current JVM is this architecture.
    */
   public boolean isCurrentArchitecture() {
      return matchesArchitecture(getOsArch());
   }

   /**
    * @return true if the passed value of the "os.arch" System property matches this architecture.
    */
   public boolean matchesArchitecture(final String osArch) {
      return m_arch.matcher(osArch).matches();
   }

   private String getOsArch() {
      // Throws NullPointerException if the os.arch property is unset.
      return System.getProperty("os.arch").toLowerCase();
   }
}
