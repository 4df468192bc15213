package com.soltatra.common.util.system;

import java.util.regex.Pattern;

/**
 * All code that depends on the particular OS, must use this class to determine which OS is in use.
 */
public abstract class OperatingSystem {
   /**
    * Checked with matches(), so the pattern has to cover the whole os.name, not just a prefix.
    */
   protected Pattern m_osPattern;

   public OperatingSystem(final Pattern osPattern) {
      m_osPattern = osPattern;
   }

   /**
    * @return true if the operating system that this JVM is running on matches this operating system.
    */
   public boolean isCurrentOperatingSystem() {
      // Uses the lower-cased os.name; every subclass pattern that sets no CASE_INSENSITIVE flag
      // must therefore be written in lower case.
      return matchesOperatingSystem(getCurrentOsName());
   }

   /**
    * @return true if the passed os.name matches this operating system.
    */
   public boolean matchesOperatingSystem(final String osName) {
      // A null osName throws NullPointerException here.
      return m_osPattern.matcher(osName).matches();
   }

   /**
    * Throws NullPointerException if the os.name property is unset.
    */
   protected String getCurrentOsName() {
      return System.getProperty("os.name").toLowerCase();
   }
}
