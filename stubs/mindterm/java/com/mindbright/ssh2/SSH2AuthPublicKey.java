/*
 * Stand-in for MindTerm's public-key login (MindTerm is served by no registry): the signature's key becomes a JSch identity.
 */
package com.mindbright.ssh2;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

public class SSH2AuthPublicKey implements SSH2AuthModule {
    private final SSH2Signature m_signature;

    public SSH2AuthPublicKey(SSH2Signature signature) {
        m_signature = signature;
    }

    public String getMethodName() {
        return "publickey";
    }

    public void apply(JSch jsch, Session session) throws JSchException {
        jsch.addIdentity(m_signature.getAlgorithmName(), m_signature.getPrivateKey().getEncoded(), null, null);
    }
}
