/*
 * Recognizes Itanium from an os.arch of "ia64", optionally followed by one "n" or "w", such as
 * "ia64w"; matching is case-sensitive.
 */
package com.soltatra.common.util.system;

import java.util.regex.Pattern;

class Ia64SystemArchitecture extends SystemArchitecture {
   public Ia64SystemArchitecture() {
      super(Pattern.compile("^ia64[nw]?"));
   }

   public String toString() {
      return "ia64";
   }
}
