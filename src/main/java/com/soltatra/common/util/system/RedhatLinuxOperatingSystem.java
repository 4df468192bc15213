/*
 * Treats a Linux os.name as Red Hat when /etc/redhat-release exists. It parses the release number
 * from that file's first line and caches it for the subclasses that test specific versions.
 */
package com.soltatra.common.util.system;

import java.io.File;

        public class RedhatLinuxOperatingSystem extends LinuxOperatingSystem
        {

            public boolean matchesOperatingSystem(String osName)
            {
                return super.matchesOperatingSystem(osName) && isRedhatLinux();
            }

            protected boolean isRedhatLinux()
            {
                return (new File("/etc/redhat-release")).exists();
            }

            /**
             * Returns the word after "release": for "Red Hat Enterprise Linux AS release 4 (Update
             * 4)" the result is "4". Returns null when the file is unreadable or lacks "release",
             * and in that case the file is read again on the next call.
             */
            protected String getRedhatVersion()
            {
                if(m_redHatVersion == null)
                {
                    String line = getFirstLine(new File("/etc/redhat-release"));
                    if(line != null)
                    {
                        int startVersion = line.indexOf("release");
                        if(startVersion >= 0)
                        {
                            startVersion += "release".length();
                            // Skips the blanks after the keyword; if the line ends here, the
                            // version becomes the empty string, and that value is cached.
                            for(; startVersion < line.length() && Character.isWhitespace(line.charAt(startVersion)) ;startVersion++);
                            int endVersion = startVersion;
                            // Scans to the next whitespace or to the end of the line, so "2.1AS"
                            // stays whole.
                            for(; endVersion < line.length() && !Character.isWhitespace(line.charAt(endVersion)) ;endVersion++);
                            m_redHatVersion = line.substring(startVersion, endVersion);
                        }
                    }
                }
                return m_redHatVersion;
            }

            protected String m_redHatVersion = null;
        }
