/*
 * Recognizes Windows from any os.name that starts with "windows" in any case, such as "Windows
 * XP"; the version-specific checks build on it.
 */
package com.soltatra.common.util.system;

import java.util.regex.Pattern;

class WindowsOperatingSystem extends OperatingSystem {
   public WindowsOperatingSystem() {
      super(Pattern.compile("^windows.*", Pattern.CASE_INSENSITIVE));
   }

   public String toString() {
      return "windows";
   }
}
