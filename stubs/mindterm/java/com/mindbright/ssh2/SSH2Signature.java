/*
 * Stand-in for MindTerm's signature holder (MindTerm is served by no registry): the algorithm and the key pair that a
 * public-key login signs with; JSch does the signing
 */
package com.mindbright.ssh2;

import java.security.PrivateKey;
import java.security.PublicKey;

public class SSH2Signature {
    private final String m_algorithmName;
    private PrivateKey m_privateKey;

    private SSH2Signature(String algorithmName) {
        m_algorithmName = algorithmName;
    }

    public static SSH2Signature getInstance(String algorithmName) {
        return new SSH2Signature(algorithmName);
    }

    public void initSign(PrivateKey key) {
        m_privateKey = key;
    }

    /** JSch derives the public key from the private one, so this one is not kept. */
    public void setPublicKey(PublicKey key) {
    }

    String getAlgorithmName() {
        return m_algorithmName;
    }

    PrivateKey getPrivateKey() {
        return m_privateKey;
    }
}
