/*
 * Opens an SSH2 session over a socket. It boots the transport, waits for key exchange,
 * authenticates with password, keyboard-interactive or public-key modules chosen from the
 * properties, and keeps the resulting SSH2Connection. Boot, key-exchange and login failures throw
 * a NetworkDeviceException carrying a resource key plus the host, port, cipher or user.
 * getConnection counts holders, and close disconnects the transport once that count returns to
 * zero, so several users can share one connector.
 */
package com.soltatra.ipdevice;

import com.mindbright.jca.security.SecureRandom;
import com.mindbright.ssh.SSH;
import com.mindbright.ssh2.SSH2AuthKbdInteract;
import com.mindbright.ssh2.SSH2AuthPassword;
import com.mindbright.ssh2.SSH2AuthPublicKey;
import com.mindbright.ssh2.SSH2Authenticator;
import com.mindbright.ssh2.SSH2Connection;
import com.mindbright.ssh2.SSH2Exception;
import com.mindbright.ssh2.SSH2Interactor;
import com.mindbright.ssh2.SSH2KeyPairFile;
import com.mindbright.ssh2.SSH2Signature;
import com.mindbright.ssh2.SSH2Transport;
import com.mindbright.ssh2.SSH2UserAuth;
import com.mindbright.ssh2.SSH2UserCancelException;
import com.mindbright.util.SecureRandomAndPad;
import com.soltatra.space.core.SpaceException;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;

/**
 * Performs the SSH2 handshake, key exchange and authentication, and hands out
 * the resulting <code>SSH2Connection</code>.
 */
public class SSH2Connector {
    /**
     * Registers this package's resource bundles when the class is first loaded, before any
     * constructor runs.
     */
    static
    {
        ResourceLoader.load();
    }

    int m_refCount = 0;
    /**
     * One random source is shared by every transport this class creates.
     */
    static private SecureRandomAndPad mindTermRand;
    static {
        mindTermRand = new SecureRandomAndPad(new SecureRandom());
    }

    private SSH2Transport m_transport;
    private SSH2Connection m_connection;

    /**
     * Opens its own socket to the HOST property. An unknown host and any other IOException from
     * opening or configuring the socket map to separate keys, and the second key also carries the
     * port.
     */
    public SSH2Connector(Properties parameters) throws SpaceException {
        int port = SSHChannel.getPort(parameters);
        // First, setup the socket and go to it!
        try {
            Socket socket = new Socket(parameters.getProperty(SSHParameters.HOST), port);
            SSHUtil.setUpSocketParams(socket);
            init(parameters, socket);
        } catch (UnknownHostException e1) {
            throw new NetworkDeviceException("ssh.error.unknownHost", new Object[] {parameters.getProperty(SSHParameters.HOST)});
        } catch (IOException e1) {
            throw new NetworkDeviceException("ssh.error.connectionRefused", new Object[] {parameters.getProperty(SSHParameters.HOST), new Integer(port)});
        }
    }

    /**
     * Uses a socket that the caller has already connected.
     */
    public SSH2Connector(Properties parameters, Socket socket) throws SpaceException {
        init(parameters, socket);
    }

    private void init(Properties parameters, Socket socket) throws SpaceException {
        try {
            m_transport = new SSH2Transport(socket, mindTermRand);

            if (!SSHUtil.DEBUG_ON) {
                m_transport.getLog().setLevel(1);
            }

            try {
                m_transport.boot();
            } catch (SSH2Exception e2) {
                throw new NetworkDeviceException("ssh.error.connectionFailed", new Object[] {parameters.getProperty(SSHParameters.HOST), new Integer(SSHChannel.getPort(parameters)), e2.getLocalizedMessage()});
            }

            // Key exchange
            if (!m_transport.waitForKEXComplete()) {
                // KEX failed, so cipher's probably not right
                String ourCipher = m_transport.getOurPreferences().getPreference(SSHParameters.SSH2_CIPHERS);
                // The message reports this side's configured cipher preference, not the server's.
                throw new NetworkDeviceException("ssh.error.UnsupportedCipher", new Object[] {parameters.getProperty(SSHParameters.HOST), ourCipher});
            }

            // Authentication
            SSH2UserAuth userAuth = new SSH2UserAuth(m_transport, createAuthenticator(parameters));
            // Requests the ssh-connection service; a false result becomes a loginFailed error
            // naming the host and user.
            if (!userAuth.authenticateUser("ssh-connection")) {
                throw new NetworkDeviceException("ssh.error.loginFailed", new Object[] {parameters.getProperty(SSHParameters.HOST), parameters.getProperty(SSHParameters.USER)});
            }

            // m_connection is set only here, and the finally block below relies on that to tell
            // success from failure.
            m_connection = new SSH2Connection(userAuth, m_transport);
            m_transport.setConnection(m_connection);
        } catch (SSH2Exception e) {
            // Any other SSH2Exception is wrapped in a SpaceException that has no resource key.
            throw new SpaceException(e);
        } finally {
            // A failed boot, key exchange or login disconnects the transport and its socket.
            if (m_connection == null && m_transport != null) {
                // Runs for any exception after the transport exists, including the
                // NetworkDeviceExceptions above; a successful setup has a non-null m_connection
                // and is left alone.
                m_transport.normalDisconnect("");
                m_transport = null;
            }
        }
    }

    public void close() {
        // Only the close that brings the count back to exactly zero disconnects the transport;
        // m_connection itself is kept.
        m_refCount--;
        if (m_refCount == 0 && m_transport != null) {
            m_transport.normalDisconnect("");
            m_transport = null;
        }
    }

    public SSH2Connection getConnection() {
        // Counts this caller as a holder, to be balanced by one close.
        m_refCount++;
        return m_connection;
    }

    /**
     * Adds modules in the order that getAuthenticationMethods returns them. Method 3 adds both a
     * password module and a keyboard-interactive module that answer with the same password. Method
     * 2 signs with the key pair loaded from the key file, and any other code adds nothing.
     */
    private SSH2Authenticator createAuthenticator(Properties parameters) throws SpaceException, SSH2Exception {
        // we support password and public key
        int[] authMethods = getAuthenticationMethods(parameters);

        String userLogin = parameters.getProperty(SSHParameters.USER);
        SSH2Authenticator auth = new SSH2Authenticator(userLogin);
        for (int i = 0; i < authMethods.length; i++) {
            // 3 = password, 2 = public key
            if (authMethods[i] == 3) {
                String passwd = parameters.getProperty(SSHParameters.PASSWORD);
                auth.addModule(new SSH2AuthPassword(passwd));
                auth.addModule(new SSH2AuthKbdInteract(new FakeKeyboardInteractor(userLogin, passwd)));
            } else if (authMethods[i] == 2) {
                SSH2KeyPairFile keyFile = new SSH2KeyPairFile();
                try {
                    // An IOException from loading the key file is wrapped in a SpaceException that
                    // has no resource key.
                    keyFile.load(
                            parameters.getProperty(SSHParameters.KEY_FILE),
                            parameters.getProperty(SSHParameters.KEY_PASSPHRASE));
                } catch (IOException e) {
                    throw new SpaceException(e);
                }
                SSH2Signature signature = SSH2Signature
                        .getInstance(keyFile.getAlgorithmName());
                signature.initSign(keyFile.getKeyPair().getPrivate());
                signature.setPublicKey(keyFile.getKeyPair().getPublic());
                auth.addModule(new SSH2AuthPublicKey(signature));
            }
        }

        return auth;
    }

    /**
     * Use the configured authentication method if there is one; otherwise use
     * every method whose credentials are present in the properties.
     */
    private int[] getAuthenticationMethods(Properties parameters) {
        // Prefer the explicitly configured method
        String authString = parameters.getProperty(SSHParameters.AUTHENTICATION_METHODS);

        int[] methods;
        // When AUTHENTICATION_METHODS is set, SSH.getAuthTypes parses it and the credential checks
        // below are skipped.
        if (authString != null) {
            methods = SSH.getAuthTypes(authString);
        } else // Lookups, since we got no string
        {
            // Counts first to size the array, then fills password before public key. With
            // PASSWORD, KEY_FILE and KEY_PASSPHRASE all present the result is {3, 2}. A key file
            // without a passphrase is not offered, and with none of these properties the array is
            // empty.
            int authCount = 0;
            boolean hasPassword = false;
            boolean hasPublicKey = false;
            if (parameters.containsKey(SSHParameters.PASSWORD)) {
                hasPassword = true;
                authCount++;
            }
            if (parameters.containsKey(SSHParameters.KEY_FILE)
                    && parameters.containsKey(SSHParameters.KEY_PASSPHRASE)) {
                hasPublicKey = true;
                authCount++;
            }
            methods = new int[authCount];
            authCount = 0;
            if (hasPassword) {
                methods[authCount++] = 3;
            }
            if (hasPublicKey) {
                // The index here is 1 when a password was added and 0 otherwise.
                methods[authCount] = 2;
            }
        }
        return methods;
    }

    // Class to fake keyboard interactive responses based on the prompt
    public static class FakeKeyboardInteractor implements SSH2Interactor {
        private String m_passwd;
        private String m_user;

        public FakeKeyboardInteractor(String user, String passwd) {
            m_user = user;
            m_passwd = passwd;
        }

        /**
         * Single prompts and plain multi-prompts get null; only promptMultiFull supplies answers.
         */
        public String promptLine(String prompt, boolean echo) throws SSH2UserCancelException {
            return null;
        }

        public String[] promptMulti(String[] prompts, boolean[] echos) throws SSH2UserCancelException {
            return null;
        }

        /**
         * Matches each prompt case-insensitively and checks "password" first, so "User password:"
         * gets the password. A prompt mentioning login or user gets the user name, and any other
         * prompt cancels the exchange. Answers line up with the prompts by index.
         */
        public String[] promptMultiFull(String name, String instruction, String[] prompts, boolean[] echos) throws SSH2UserCancelException {
            // Answer password and user name prompts
            String[] results = new String[prompts.length];
            for (int i = 0; i < prompts.length; i++) {
                if (prompts[i].toLowerCase().indexOf("password") != -1) {
                    results[i] = m_passwd;
                } else if (prompts[i].toLowerCase().indexOf("login") != -1 || prompts[i].toLowerCase().indexOf("user") != -1) {
                    results[i] = m_user;
                } else // bail for unknown prompts
                {
                    throw new SSH2UserCancelException("Unrecognized prompt: " + prompts[i]);
                }
            }
            return results;
        }

        public int promptList(String name, String instruction, String[] choices) throws SSH2UserCancelException {
            return 0;
        }
    }

}
