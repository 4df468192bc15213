/*
 * Recognizes PowerPC from any os.arch that starts with "ppc", such as "ppc64"; matching is
 * case-sensitive and it reports itself as "ppc".
 */
package com.soltatra.common.util.system;

import java.util.regex.Pattern;

class PowerpcSystemArchitecture extends SystemArchitecture {
   public PowerpcSystemArchitecture() {
      super(Pattern.compile("^ppc.*"));
   }

   public String toString() {
      return "ppc";
   }
}
