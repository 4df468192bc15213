/*
 * Stand-in for MindTerm's prompt callbacks (MindTerm is served by no registry): what a keyboard-interactive login asks the user.
 */
package com.mindbright.ssh2;

public interface SSH2Interactor {
    String promptLine(String prompt, boolean echo) throws SSH2UserCancelException;

    String[] promptMulti(String[] prompts, boolean[] echos) throws SSH2UserCancelException;

    String[] promptMultiFull(String name, String instruction, String[] prompts, boolean[] echos) throws SSH2UserCancelException;

    int promptList(String name, String instruction, String[] choices) throws SSH2UserCancelException;
}
