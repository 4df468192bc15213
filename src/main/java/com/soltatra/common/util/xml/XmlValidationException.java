/*
 * Wraps a validation failure with its line number, reusing the cause's own message unchanged.
 */
package com.soltatra.common.util.xml;

public class XmlValidationException extends XmlLineOrientedException {

    public XmlValidationException( Exception cause, int lineNumber ) {
        super( cause.getMessage(), cause, lineNumber );
        assert cause != null;
    }
}
