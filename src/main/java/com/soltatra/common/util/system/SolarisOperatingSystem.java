/*
 * Recognizes Solaris from an os.name that is exactly "solaris" or "sunos" in any case; it reports
 * itself as "solaris".
 */
package com.soltatra.common.util.system;

import java.util.regex.Pattern;

class SolarisOperatingSystem extends OperatingSystem {
   public SolarisOperatingSystem() {
      super(Pattern.compile("solaris|sunos", Pattern.CASE_INSENSITIVE));
   }

   public String toString() {
      return "solaris";
   }
}
