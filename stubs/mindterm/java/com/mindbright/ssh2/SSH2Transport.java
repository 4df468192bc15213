/*
 * Stand-in for MindTerm's SSH-2 transport (MindTerm is served by no registry). JSch runs the
 * protocol over the socket given here; it does key exchange and login in one step, which
 * SSH2UserAuth starts. The algorithms an ESX 3.x console's old sshd speaks are added after
 * JSch's own.
 */
package com.mindbright.ssh2;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.mindbright.util.SecureRandomAndPad;

import java.io.IOException;
import java.net.Socket;
import java.util.Properties;

public class SSH2Transport {
    private static final String LEGACY_KEX = "diffie-hellman-group14-sha1,diffie-hellman-group-exchange-sha1,diffie-hellman-group1-sha1";
    private static final String LEGACY_HOST_KEYS = "ssh-rsa,ssh-dss";
    private static final String LEGACY_CIPHERS = "aes128-cbc,3des-cbc";
    private static final String LEGACY_MACS = "hmac-md5";

    private final Socket m_socket;
    private final Log m_log = new Log();
    private final Properties m_preferences = new Properties();
    private SSH2Connection m_connection;

    public SSH2Transport(Socket socket, SecureRandomAndPad random) {
        m_socket = socket;
        m_preferences.setProperty("kex-algorithms", withLegacy(JSch.getConfig("kex"), LEGACY_KEX));
        m_preferences.setProperty("server-host-key-algorithms", withLegacy(JSch.getConfig("server_host_key"), LEGACY_HOST_KEYS));
        m_preferences.setProperty("enc-algorithms-cli2srv", withLegacy(JSch.getConfig("cipher.c2s"), LEGACY_CIPHERS));
        m_preferences.setProperty("enc-algorithms-srv2cli", withLegacy(JSch.getConfig("cipher.s2c"), LEGACY_CIPHERS));
        m_preferences.setProperty("mac-algorithms-cli2srv", withLegacy(JSch.getConfig("mac.c2s"), LEGACY_MACS));
        m_preferences.setProperty("mac-algorithms-srv2cli", withLegacy(JSch.getConfig("mac.s2c"), LEGACY_MACS));
        m_preferences.setProperty("pubkey-algorithms", withLegacy(JSch.getConfig("PubkeyAcceptedAlgorithms"), "ssh-rsa"));
    }

    private static String withLegacy(String defaults, String legacy) {
        return defaults + "," + legacy;
    }

    public Log getLog() {
        return m_log;
    }

    /** Checks that the connection is open; the protocol itself starts with the login. */
    public void boot() throws SSH2Exception {
        if (m_socket.isClosed() || !m_socket.isConnected()) {
            throw new SSH2Exception("The connection to the server is not open");
        }
    }

    /** Key exchange runs together with the login, so it is never found failed before it. */
    public boolean waitForKEXComplete() {
        return true;
    }

    public SSH2Preferences getOurPreferences() {
        return new SSH2Preferences(m_preferences);
    }

    public void setConnection(SSH2Connection connection) {
        m_connection = connection;
    }

    /** Ends the session, or before a login only closes the socket. */
    public void normalDisconnect(String description) {
        // The description is dropped in this stub, unlike the library, which sends it to the
        // server in its disconnect message.
        if (m_connection != null) {
            m_connection.getSession().disconnect();
        } else {
            try {
                m_socket.close();
            } catch (IOException ignore) {
            }
        }
    }

    Socket getSocket() {
        return m_socket;
    }

    /** Sets the algorithm lists on a JSch session. */
    void configure(Session session) {
        session.setConfig("kex", m_preferences.getProperty("kex-algorithms"));
        session.setConfig("server_host_key", m_preferences.getProperty("server-host-key-algorithms"));
        session.setConfig("cipher.c2s", m_preferences.getProperty("enc-algorithms-cli2srv"));
        session.setConfig("cipher.s2c", m_preferences.getProperty("enc-algorithms-srv2cli"));
        session.setConfig("mac.c2s", m_preferences.getProperty("mac-algorithms-cli2srv"));
        session.setConfig("mac.s2c", m_preferences.getProperty("mac-algorithms-srv2cli"));
        session.setConfig("PubkeyAcceptedAlgorithms", m_preferences.getProperty("pubkey-algorithms"));
    }

    /** The transport's log; JSch logs nothing unless asked, so the level has nothing to quiet. */
    public static class Log {
        public void setLevel(int level) {
        }
    }
}
