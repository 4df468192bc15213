/*
 * Recognizes HP-UX from any os.name that begins with "hp-ux" in any case, such as "HP-UX"; it
 * reports itself as "hpux".
 */
package com.soltatra.common.util.system;

import java.util.regex.Pattern;

class HpuxOperatingSystem extends OperatingSystem {
   public HpuxOperatingSystem() {
      super(Pattern.compile("^hp-ux.*", Pattern.CASE_INSENSITIVE));
   }

   public String toString() {
      return "hpux";
   }
}
