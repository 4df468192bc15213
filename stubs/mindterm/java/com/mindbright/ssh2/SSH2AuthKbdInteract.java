/*
 * Stand-in for MindTerm's keyboard-interactive login (MindTerm is served by no registry): the server's prompts go to the
 * interactor, and a cancelled prompt answers none
 */
package com.mindbright.ssh2;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;

public class SSH2AuthKbdInteract implements SSH2AuthModule {
    private final SSH2Interactor m_interactor;

    public SSH2AuthKbdInteract(SSH2Interactor interactor) {
        m_interactor = interactor;
    }

    public String getMethodName() {
        return "keyboard-interactive";
    }

    public void apply(JSch jsch, Session session) {
        session.setUserInfo(new Prompter());
    }

    private class Prompter implements UserInfo, UIKeyboardInteractive {
        public String[] promptKeyboardInteractive(String destination, String name, String instruction, String[] prompts, boolean[] echos) {
            try {
                return m_interactor.promptMultiFull(name, instruction, prompts, echos);
            } catch (SSH2UserCancelException e) {
                return null;
            }
        }

        public String getPassphrase() {
            return null;
        }

        public String getPassword() {
            return null;
        }

        public boolean promptPassword(String message) {
            return false;
        }

        public boolean promptPassphrase(String message) {
            return false;
        }

        public boolean promptYesNo(String message) {
            return false;
        }

        public void showMessage(String message) {
        }
    }
}
