/*
 * Stand-in for MindTerm's SSH-1 event callbacks (MindTerm is served by no registry): every
 * event is ignored unless a subclass handles it.
 */
package com.mindbright.ssh;

public class SSHInteractorAdapter {
    public void alert(String msg) {
    }

    public void report(String msg) {
    }

    public void connected(SSHClient client) {
    }

    public void open(SSHClient client) {
    }

    public void disconnected(SSHClient client, boolean graceful) {
    }

    public void startNewSession(SSHClient client) {
    }

    public void sessionStarted(SSHClient client) {
    }
}
