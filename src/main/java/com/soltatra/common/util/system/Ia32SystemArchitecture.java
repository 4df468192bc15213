/*
 * Recognizes 32-bit x86 from an os.arch that is exactly "x86" or "i", one digit, "86", such as
 * "i386" or "i686"; "x86_64" does not match.
 */
package com.soltatra.common.util.system;

import java.util.regex.Pattern;

class Ia32SystemArchitecture extends SystemArchitecture {
   public Ia32SystemArchitecture() {
      super(Pattern.compile("^x86|i\\d86"));
   }

   public String toString() {
      return "x86";
   }
}
