/*
 * Stand-in for MindTerm's password login (MindTerm is served by no registry).
 */
package com.mindbright.ssh2;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

public class SSH2AuthPassword implements SSH2AuthModule {
    private final String m_password;

    public SSH2AuthPassword(String password) {
        m_password = password;
    }

    public String getMethodName() {
        return "password";
    }

    public void apply(JSch jsch, Session session) {
        session.setPassword(m_password);
    }
}
