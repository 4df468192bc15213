/*
 * Stand-in for MindTerm's SSH-2 user authentication (MindTerm is served by no registry). Here
 * JSch connects over the transport's socket: key exchange, then the authenticator's methods in
 * order. A refused login answers false; any other failure is an SSH2Exception.
 */
package com.mindbright.ssh2;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SocketFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SSH2UserAuth {
    private final SSH2Transport m_transport;
    private final SSH2Authenticator m_authenticator;
    private Session m_session;

    public SSH2UserAuth(SSH2Transport transport, SSH2Authenticator authenticator) {
        m_transport = transport;
        m_authenticator = authenticator;
    }

    /**
     * The service argument is ignored in this stub: JSch always requests ssh-connection, while the
     * library sends the name given.
     */
    public boolean authenticateUser(String service) throws SSH2Exception {
        final Socket socket = m_transport.getSocket();
        JSch jsch = new JSch();
        try {
            Session session = jsch.getSession(m_authenticator.getUsername(), socket.getInetAddress().getHostAddress(), socket.getPort());
            session.setSocketFactory(new SocketFactory() {
                public Socket createSocket(String host, int port) {
                    return socket;
                }

                public InputStream getInputStream(Socket s) throws IOException {
                    return s.getInputStream();
                }

                public OutputStream getOutputStream(Socket s) throws IOException {
                    return s.getOutputStream();
                }
            });
            session.setConfig("StrictHostKeyChecking", "no");
            m_transport.configure(session);
            StringBuilder methods = new StringBuilder();
            for (SSH2AuthModule module : m_authenticator.getModules()) {
                module.apply(jsch, session);
                methods.append(methods.length() == 0 ? "" : ",").append(module.getMethodName());
            }
            session.setConfig("PreferredAuthentications", methods.toString());
            session.setDaemonThread(true);
            session.setTimeout(socket.getSoTimeout());
            session.connect();
            m_session = session;
            return true;
        } catch (JSchException e) {
            if (String.valueOf(e.getMessage()).startsWith("Auth fail") || String.valueOf(e.getMessage()).startsWith("Auth cancel")) {
                return false;
            }
            throw new SSH2Exception(e.getMessage());
        } catch (IOException e) {
            throw new SSH2Exception(e.getMessage());
        }
    }

    Session getSession() {
        return m_session;
    }
}
