/*
 * Stand-in for MindTerm's version-peeking socket (MindTerm is served by no registry): reads the
 * server's "SSH-x.y-..." line from an open socket, then hands the same connection on, replaying
 * the bytes it read, so that one TCP connection serves both the peek and the session.
 */
package com.mindbright.ssh;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

public class SSHVersionSpySocket extends Socket {
    private final Socket m_socket;
    private byte[] m_read;
    private String m_versionLine;
    private InputStream m_input;

    public SSHVersionSpySocket(Socket socket) {
        m_socket = socket;
    }

    /**
     * @return 2 for an SSH-2 server, also for "1.99" (both), else 1
     */
    public int getMajorVersion() throws IOException {
        String version = getVersionLine();
        if (!version.startsWith("SSH-")) {
            throw new IOException("Not an SSH server: " + version);
        }
        String protocol = version.substring(4, version.indexOf('-', 4));
        return (protocol.startsWith("2.") || protocol.equals("1.99")) ? 2 : 1;
    }

    /** Reads lines until the one starting with "SSH-"; a server may send others before it. */
    private synchronized String getVersionLine() throws IOException {
        if (m_versionLine == null) {
            InputStream in = m_socket.getInputStream();
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            while (m_versionLine == null) {
                int b = in.read();
                if (b == -1) {
                    throw new IOException("Connection closed before the SSH version line");
                }
                all.write(b);
                if (b == '\n') {
                    String text = line.toString("ISO-8859-1").trim();
                    if (text.startsWith("SSH-")) {
                        m_versionLine = text;
                    }
                    line.reset();
                } else {
                    line.write(b);
                }
            }
            m_read = all.toByteArray();
        }
        return m_versionLine;
    }

    public synchronized InputStream getInputStream() throws IOException {
        if (m_input == null) {
            InputStream rest = m_socket.getInputStream();
            m_input = (m_read == null) ? rest : new SequenceInputStream(new ByteArrayInputStream(m_read), rest);
        }
        return m_input;
    }

    public OutputStream getOutputStream() throws IOException {
        return m_socket.getOutputStream();
    }

    public InetAddress getInetAddress() {
        return m_socket.getInetAddress();
    }

    public int getPort() {
        return m_socket.getPort();
    }

    public boolean isConnected() {
        return m_socket.isConnected();
    }

    public boolean isClosed() {
        return m_socket.isClosed();
    }

    public void setSoTimeout(int timeout) throws SocketException {
        m_socket.setSoTimeout(timeout);
    }

    public int getSoTimeout() throws SocketException {
        return m_socket.getSoTimeout();
    }

    public void setTcpNoDelay(boolean on) throws SocketException {
        m_socket.setTcpNoDelay(on);
    }

    public void close() throws IOException {
        m_socket.close();
    }
}
