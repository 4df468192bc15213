/*
 * Declares a Test that judges a content string, returning a boolean and possibly throwing.
 */
package com.soltatra.checker.app;

public interface ContentTest extends Test {

    boolean evaluate(String content) throws Exception;
}
