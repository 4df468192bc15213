/*
 * Stand-in for MindTerm's random source (MindTerm is served by no registry): the JDK's
 * SecureRandom under the name the project imports.
 */
package com.mindbright.jca.security;

public class SecureRandom extends java.security.SecureRandom {
    private static final long serialVersionUID = 1L;
}
