/*
 * Recognizes SPARC only from an os.arch that is exactly "sparc", because matching is
 * case-sensitive and must cover the whole string; "sparcv9" does not match.
 */
package com.soltatra.common.util.system;

import java.util.regex.Pattern;

class SparcSystemArchitecture extends SystemArchitecture {
   public SparcSystemArchitecture() {
      super(Pattern.compile("^sparc"));
   }

   public String toString() {
      return "sparc";
   }
}
