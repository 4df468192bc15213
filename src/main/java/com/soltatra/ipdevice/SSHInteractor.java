/*
 * Receives MindTerm's SSH1 protocol callbacks for SSHChannel; every event is traced when
 * SSHUtil.DEBUG_ON is set, and only alert passes anything on. alert maps known message fragments
 * to SSHFailureReporter codes and hands them to the reporter given to setFailureReporter, which
 * SSHChannel sets to its console client.
 */
package com.soltatra.ipdevice;

import com.mindbright.ssh.SSHClient;
import com.mindbright.ssh.SSHInteractorAdapter;
import com.soltatra.common.util.Dbg;

/*
 * SSH callback class. Traces protocol events and passes recognised
 * alerts on to the failure reporter.
 */

class SSHInteractor extends SSHInteractorAdapter {
    /**
     * Null until setFailureReporter is called; while null, alerts are traced only.
     */
    SSHFailureReporter m_reporter;

    static {
        ResourceLoader.load();
    }

    /**
     * Report an SSH protocol alert to this interactor
     */
    public void alert(String msg) {
        if (SSHUtil.DEBUG_ON) {
            Dbg.trace("SSH protocol alert: " + msg);
        }

        if (m_reporter != null) {
            // The checks run in this order and the first matching fragment wins; matching is
            // case-sensitive, and an alert with none of them reports nothing. Example: "... does
            // not support the 'idea' cipher" gives UNSUPPORTED_CIPHER.
            if (msg.indexOf("permission denied") != -1) {
                m_reporter.reportFailure(SSHFailureReporter.AUTHENTICATION, msg);
            } else if (msg.indexOf("Connection refused") != -1) {
                m_reporter.reportFailure(SSHFailureReporter.CONNECTION_REFUSED, msg);
            } else if (msg.indexOf("doesn't support ssh1") != -1) // Target SSH server does not support SSH1
            {
                m_reporter.reportFailure(SSHFailureReporter.UNSUPPORTED_VERSION, msg);
            } else if (msg.indexOf("does not support the '") != -1) {
                int idx1 = msg.indexOf("does not support the '");
                int idx2 = msg.indexOf("' cipher");
                // The closing "' cipher" must follow the opening fragment; otherwise nothing is
                // reported.
                if (idx1 != -1 && idx2 != -1 && idx2 > idx1) {
                    m_reporter.reportFailure(SSHFailureReporter.UNSUPPORTED_CIPHER, msg);
                }
            } else if (msg.indexOf("Error connecting:") != -1) {
                m_reporter.reportFailure(SSHFailureReporter.CONNECTION_ERROR, msg);
            }
        }
    }


    public void connected(SSHClient client) {
        if (SSHUtil.DEBUG_ON) {
            Dbg.trace("Connected via SSH to " + client.getServerAddr());
        }
    }

    public void disconnected(SSHClient client, boolean graceful) {
        if (SSHUtil.DEBUG_ON) {
            Dbg.trace("Disconnected " + (graceful ? "gracefully" : "ungracefully") + " from " + client.getServerAddr());
        }
    }

    public void open(SSHClient client) {
        if (SSHUtil.DEBUG_ON) {
            Dbg.trace("Opened SSH connection to " + client.getServerAddr());
        }
    }

    /**
     * Report a general event to this interactor
     */
    public void report(String msg) {
        if (SSHUtil.DEBUG_ON) {
            Dbg.trace("SSH protocol report: " + msg);
        }
    }

    public void sessionStarted(SSHClient client) {
        if (SSHUtil.DEBUG_ON) {
            Dbg.trace("SSH session has started");
        }
    }

    public void setFailureReporter(SSHFailureReporter reporter) {
        m_reporter = reporter;
    }

    public void startNewSession(SSHClient client) {
        if (SSHUtil.DEBUG_ON) {
            Dbg.trace("Started new SSH session");
        }
    }
}
