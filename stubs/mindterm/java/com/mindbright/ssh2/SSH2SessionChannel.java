/*
 * Stand-in for MindTerm's session channel (MindTerm is served by no registry): the streams of
 * a JSch shell channel.
 */
package com.mindbright.ssh2;

import com.jcraft.jsch.ChannelShell;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SSH2SessionChannel {
    private final ChannelShell m_channel;
    private final OutputStream m_stdin;
    private final InputStream m_stdout;
    private final InputStream m_stderr;

    SSH2SessionChannel(ChannelShell channel) throws IOException {
        m_channel = channel;
        m_stdin = channel.getOutputStream();
        m_stdout = channel.getInputStream();
        m_stderr = channel.getExtInputStream();
    }

    public OutputStream getStdIn() {
        return m_stdin;
    }

    public InputStream getStdOut() {
        return m_stdout;
    }

    public InputStream getStdErr() {
        return m_stderr;
    }

    /** JSch delivers the server's stderr on its own stream from the start. */
    public void enableStdErr() {
    }

    void close() {
        m_channel.disconnect();
    }
}
