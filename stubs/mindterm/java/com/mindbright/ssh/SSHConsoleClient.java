/*
 * Stand-in for MindTerm's SSH-1 console (MindTerm is served by no registry). No served library
 * speaks SSH-1: shell() alerts the interactor that SSH-1 is not supported and starts nothing, so
 * the caller ends in its own "unsupported version" error.
 */
package com.mindbright.ssh;

import com.mindbright.sshcommon.SSHConsoleRemote;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SSHConsoleClient implements SSHConsoleRemote {
    protected SSHClient client;
    protected int sshPort;
    private final SSHInteractorAdapter m_interactor;

    public SSHConsoleClient(String host, int port, SSHPropertyHandler props, SSHInteractorAdapter interactor) {
        client = new SSHClient(host);
        sshPort = port;
        m_interactor = interactor;
    }

    public boolean shell() {
        m_interactor.alert("This client doesn't support ssh1 (server " + client.getServerAddr() + ":" + sshPort + ")");
        return false;
    }

    public OutputStream getStdIn() {
        return null;
    }

    public InputStream getStdOut() {
        return null;
    }

    public void stderrWriteString(byte[] str) {
    }

    /** The socket the console would run over; null lets it open its own. */
    public Socket getProxyConnection() throws IOException {
        return null;
    }

    public boolean wantPTY() {
        return false;
    }

    /** Closes the connection the console was given. */
    public void close() {
        try {
            Socket socket = getProxyConnection();
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignore) {
        }
    }
}
