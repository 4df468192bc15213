/*
 * Stand-in for MindTerm's SSH-1 client (MindTerm is served by no registry). No served library
 * speaks SSH-1, so this client only knows the server it was meant for and runs no thread.
 */
package com.mindbright.ssh;

public class SSHClient {
    private final String m_serverAddr;

    public SSHClient(String serverAddr) {
        m_serverAddr = serverAddr;
    }

    public String getServerAddr() {
        return m_serverAddr;
    }

    /** Waits for the client thread, of which this stand-in has none. */
    public void waitForExit(long millis) {
    }
}
