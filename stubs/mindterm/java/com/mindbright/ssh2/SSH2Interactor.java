/*
 * Stand-in for MindTerm's prompt callbacks (MindTerm is served by no registry): what a keyboard-interactive login asks the user.
 */
package com.mindbright.ssh2;

public interface SSH2Interactor {
    String[] promptMultiFull(String name, String instruction, String[] prompts, boolean[] echos) throws SSH2UserCancelException;
}
