/*
 * Recognizes AIX by an os.name of exactly "aix" in any case, because matches() needs the whole
 * string; it reports itself as "aix".
 */
package com.soltatra.common.util.system;

import java.util.regex.Pattern;

class AixOperatingSystem extends OperatingSystem {
   public AixOperatingSystem() {
      super(Pattern.compile("^aix", Pattern.CASE_INSENSITIVE));
   }

   public String toString() {
      return "aix";
   }
}
