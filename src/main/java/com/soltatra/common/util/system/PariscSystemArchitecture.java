/*
 * Recognizes PA-RISC from an os.arch that starts with "pa", then any one character, then "risc",
 * such as "pa_risc2.0"; matching is case-sensitive.
 */
package com.soltatra.common.util.system;

import java.util.regex.Pattern;

class PariscSystemArchitecture extends SystemArchitecture {
   public PariscSystemArchitecture() {
      super(Pattern.compile("^pa.risc.*"));
   }

   public String toString() {
      return "parisc";
   }
}
