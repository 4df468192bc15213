/*
 * Stand-in for MindTerm's SSH-2 error (MindTerm is served by no registry).
 */
package com.mindbright.ssh2;

public class SSH2Exception extends Exception {
    private static final long serialVersionUID = 1L;

    public SSH2Exception(String message) {
        super(message);
    }
}
