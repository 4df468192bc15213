/*
 * Stand-in for MindTerm's padding random source (MindTerm is served by no registry). JSch
 * draws its own randomness, so the source given here is not read.
 */
package com.mindbright.util;

import java.security.SecureRandom;

public class SecureRandomAndPad {
    public SecureRandomAndPad(SecureRandom random) {
    }
}
