/*
 * Stand-in for MindTerm's cancelled-prompt error (MindTerm is served by no registry): an interactor gives up on a prompt.
 */
package com.mindbright.ssh2;

public class SSH2UserCancelException extends SSH2Exception {
    private static final long serialVersionUID = 1L;

    public SSH2UserCancelException(String message) {
        super(message);
    }
}
