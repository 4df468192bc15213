/*
 * Stand-in for MindTerm's remote console type (MindTerm is served by no registry): a remote
 * shell whose output can be read.
 */
package com.mindbright.sshcommon;

import java.io.InputStream;

public interface SSHConsoleRemote {
    /** Starts the remote shell; false when it could not start. */
    boolean shell();

    InputStream getStdOut();

    void close();
}
