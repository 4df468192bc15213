/*
 * Constants naming the Properties keys that SSHChannel reads, such as HOST, USER, PASSWORD, PORT,
 * KEY_FILE and SSH1_CIPHER, and that go on to MindTerm's SSHPropertyHandler, plus value constants
 * for some of those keys.
 */
package com.soltatra.ipdevice;

import com.mindbright.ssh.SSH;

// Class with constants for use in setting parameters of the SSH Channel object.
// The authentication methods and SSH1 cipher descriptions are taken from the
// names used by MindTerm.

public class SSHParameters {
    public static final String USER = "username";
    public static final String HOST = "server";
    public static final String PORT = "port";
    public static final String PASSWORD = "password";
    public static final String KEY_FILE = "private-key";
    public static final String KEY_PASSPHRASE = "key-passphrase";
    public static final String SSH1_CIPHER = "ssh1-cipher";
    public static final String SSH2_CIPHERS = "enc-algorithms-cli2srv";
    public static final String COMPRESSION_LEVEL = "compression";
    public static final String AUTHENTICATION_METHODS = "auth-method";

    /**
     * These names come from MindTerm's SSH lookup when the class loads, so they match the names
     * that library uses.
     */
    public static final String AUTH_METHOD_PASSWORD = SSH.getAuthName(3);
    public static final String AUTH_METHOD_PUBKEY = SSH.getAuthName(2);

    public static final String SSH1_CIPHER_NONE = SSH.getCipherName(0);
    public static final String SSH1_CIPHER_IDEA = SSH.getCipherName(1);
    public static final String SSH1_CIPHER_DES = SSH.getCipherName(2);
    /**
     * SSHChannel writes this value under SSH1_CIPHER when the caller set no cipher before an SSH1
     * connection.
     */
    public static final String SSH1_CIPHER_3DES = SSH.getCipherName(3);
    public static final String SSH1_CIPHER_BLOWFISH = SSH.getCipherName(6);
    // Algorithm names of the SSH2 ciphers
    public static final String SSH2_CIPHER_AES128 = "aes128-cbc";
    public static final String SSH2_CIPHER_AES256 = "aes256-cbc";
    public static final String SSH2_CIPHER_BLOWFISH = "blowfish-cbc";
    public static final String SSH2_CIPHER_3DES = "3des-cbc";
    public static final String SSH2_CIPHER_TWOFISH128 = "twofish128-cbc";
    public static final String SSH2_CIPHER_TWOFISH256 = "twofish256-cbc";
    public static final String SSH2_CIPHER_IDEA = "idea-cbc";
    public static final String SSH2_CIPHER_RC4 = "arcfour";
}
