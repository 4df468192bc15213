/*
 * Stand-in for MindTerm's SSH-2 remote console (MindTerm is served by no registry): a shell on
 * a JSch channel, with a wide pty on request so that long echoed lines do not wrap.
 */
package com.mindbright.ssh2;

import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSchException;
import com.mindbright.sshcommon.SSHConsoleRemote;

import java.io.IOException;
import java.io.InputStream;

public class SSH2ConsoleRemote implements SSHConsoleRemote {
    private static final int PTY_COLUMNS = 1000;
    private static final int PTY_ROWS = 24;

    private final SSH2Connection m_connection;
    protected SSH2SessionChannel session;

    public SSH2ConsoleRemote(SSH2Connection connection) {
        m_connection = connection;
    }

    public boolean shell() {
        return shell(false);
    }

    public boolean shell(boolean pty) {
        try {
            ChannelShell channel = (ChannelShell) m_connection.getSession().openChannel("shell");
            channel.setPty(pty);
            channel.setPtySize(PTY_COLUMNS, PTY_ROWS, 0, 0);
            session = new SSH2SessionChannel(channel);
            channel.connect();
            return true;
        } catch (JSchException e) {
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    public InputStream getStdOut() {
        return session.getStdOut();
    }

    public void close() {
        if (session != null) {
            session.close();
        }
    }
}
