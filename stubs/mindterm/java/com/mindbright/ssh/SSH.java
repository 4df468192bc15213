/*
 * Stand-in for MindTerm's SSH name tables (MindTerm is served by no registry): the
 * authentication method and SSH-1 cipher names, by number.
 */
package com.mindbright.ssh;

import java.util.StringTokenizer;

public final class SSH {
    /** Authentication methods; 2 is public key and 3 is password, as SSH2Connector counts them. */
    private static final String[] AUTH_NAMES = { "undefined", "rhosts", "publickey", "password" };

    /** SSH-1 ciphers, numbered as the SSH-1 protocol numbers them. */
    private static final String[] CIPHER_NAMES = { "none", "idea", "des", "3des", "tss", "rc4", "blowfish" };

    private SSH() {
    }

    public static String getAuthName(int type) {
        return AUTH_NAMES[type];
    }

    public static String getCipherName(int type) {
        return CIPHER_NAMES[type];
    }

    /**
     * @param names comma-separated method names, such as "password,publickey"
     * @return their numbers, in the same order
     */
    public static int[] getAuthTypes(String names) {
        StringTokenizer tokens = new StringTokenizer(names, ", ");
        int[] types = new int[tokens.countTokens()];
        for (int i = 0; i < types.length; i++) {
            String name = tokens.nextToken();
            types[i] = java.util.Arrays.asList(AUTH_NAMES).indexOf(name);
            if (types[i] < 0) {
                throw new IllegalArgumentException("Unknown authentication method: " + name);
            }
        }
        return types;
    }
}
