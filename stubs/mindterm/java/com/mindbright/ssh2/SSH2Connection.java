/*
 * Stand-in for MindTerm's SSH-2 connection (MindTerm is served by no registry): the logged-in
 * JSch session that channels are opened on.
 */
package com.mindbright.ssh2;

import com.jcraft.jsch.Session;

public class SSH2Connection {
    private final Session m_session;

    public SSH2Connection(SSH2UserAuth userAuth, SSH2Transport transport) {
        m_session = userAuth.getSession();
    }

    Session getSession() {
        return m_session;
    }
}
