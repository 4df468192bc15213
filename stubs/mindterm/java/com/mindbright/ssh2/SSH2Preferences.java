/*
 * Stand-in for MindTerm's protocol preferences (MindTerm is served by no registry): the
 * algorithm lists offered to the server, by MindTerm's preference names.
 */
package com.mindbright.ssh2;

import java.util.Properties;

public class SSH2Preferences {
    private final Properties m_preferences;

    SSH2Preferences(Properties preferences) {
        m_preferences = preferences;
    }

    public String getPreference(String name) {
        return m_preferences.getProperty(name);
    }
}
