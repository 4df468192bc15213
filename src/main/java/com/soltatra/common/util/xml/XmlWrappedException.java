/*
 * Wraps any exception as an XmlException whose localized message carries the cause's message or,
 * failing that, its class name.
 */
package com.soltatra.common.util.xml;

import com.soltatra.common.util.ResourceManager;

public class XmlWrappedException extends XmlException {

    protected XmlWrappedException( Exception cause ) {
        super( ResourceManager.getInstance().getSafeString( "error.xml.wrappedException",
                new String[] { getMessage( cause ) } ), cause );
        assert cause != null;
    }

    private static String getMessage( Exception e ) {
        String msg = e.getMessage();
        // A null or empty message falls back to the class name; for example, a
        // NullPointerException without a message gives java.lang.NullPointerException.
        return (msg == null || msg.length()<=0) ? e.getClass().getName() : msg;
    }
}
