/*
 * Stand-in for MindTerm's key file reader (MindTerm is served by no registry): JSch reads and decrypts an OpenSSH
 * private key; a wrong passphrase is an IOException
 */
package com.mindbright.ssh2;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

public class SSH2KeyPairFile {
    private KeyPair m_keyPair;
    private String m_algorithmName;

    public void load(String fileName, String passphrase) throws IOException {
        com.jcraft.jsch.KeyPair pair;
        try {
            pair = com.jcraft.jsch.KeyPair.load(new JSch(), fileName);
        } catch (JSchException e) {
            throw new IOException("Cannot read key file " + fileName + ": " + e.getMessage());
        }
        if (pair.isEncrypted() && !pair.decrypt(passphrase)) {
            throw new IOException("Wrong passphrase for key file " + fileName);
        }
        byte[] blob = pair.getPublicKeyBlob();
        // The blob starts with the algorithm name, as a length-prefixed string.
        int length = ((blob[0] & 0xff) << 24) | ((blob[1] & 0xff) << 16) | ((blob[2] & 0xff) << 8) | (blob[3] & 0xff);
        m_algorithmName = new String(blob, 4, length, "US-ASCII");
        ByteArrayOutputStream privateKey = new ByteArrayOutputStream();
        pair.writePrivateKey(privateKey);
        m_keyPair = new KeyPair(new EncodedKey(m_algorithmName, "SSH", blob),
                                new EncodedKey(m_algorithmName, "PEM", privateKey.toByteArray()));
        pair.dispose();
    }

    public String getAlgorithmName() {
        return m_algorithmName;
    }

    public KeyPair getKeyPair() {
        return m_keyPair;
    }

    /** A key kept in its SSH encoding. */
    private static class EncodedKey implements PublicKey, PrivateKey {
        private static final long serialVersionUID = 1L;
        private final String m_algorithm;
        private final String m_format;
        private final byte[] m_encoded;

        EncodedKey(String algorithm, String format, byte[] encoded) {
            m_algorithm = algorithm;
            m_format = format;
            m_encoded = encoded;
        }

        public String getAlgorithm() {
            return m_algorithm;
        }

        public String getFormat() {
            return m_format;
        }

        public byte[] getEncoded() {
            return m_encoded.clone();
        }
    }
}
