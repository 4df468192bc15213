/*
 * Stand-in for MindTerm's authentication module type (MindTerm is served by no registry): one login method, handed to JSch.
 */
package com.mindbright.ssh2;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

public interface SSH2AuthModule {
    /** The SSH-2 method name, as JSch's PreferredAuthentications lists it. */
    String getMethodName();

    /** Gives the session (or JSch, for keys) what this method needs to log in. */
    void apply(JSch jsch, Session session) throws JSchException;
}
