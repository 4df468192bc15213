/*
 * Recognizes Linux from any os.name that starts with "linux" in any case, and gives subclasses a
 * helper that reads the first line of a release file.
 */
package com.soltatra.common.util.system;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

class LinuxOperatingSystem extends OperatingSystem {
   public LinuxOperatingSystem() {
      super(Pattern.compile("^linux.*", Pattern.CASE_INSENSITIVE));
   }

   public String toString() {
      return "linux";
   }

   /**
    * Returns the first line without its line terminator. Returns null when the file is empty,
    * missing or unreadable, because read errors are swallowed.
    */
   protected String getFirstLine(File file) {
      String retval = null;
      BufferedReader reader = null;

      try {
         reader = new BufferedReader(new FileReader(file));
         retval = reader.readLine();
      } catch (IOException e) {
      } finally {
         // close the file
         if (reader != null) {
            // Close errors are ignored so they never replace a line that was already read.
            try {
               reader.close();
            } catch (Exception e) {
            }
         }
      }

      return retval;
   }
}
