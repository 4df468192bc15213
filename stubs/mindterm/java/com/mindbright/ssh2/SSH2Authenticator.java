/*
 * Stand-in for MindTerm's authenticator (MindTerm is served by no registry): the user name and
 * the login methods to try, in the order they were added.
 */
package com.mindbright.ssh2;

import java.util.ArrayList;
import java.util.List;

public class SSH2Authenticator {
    private final String m_username;
    private final List<SSH2AuthModule> m_modules = new ArrayList<SSH2AuthModule>();

    public SSH2Authenticator(String username) {
        m_username = username;
    }

    public void addModule(SSH2AuthModule module) {
        m_modules.add(module);
    }

    String getUsername() {
        return m_username;
    }

    List<SSH2AuthModule> getModules() {
        return m_modules;
    }
}
