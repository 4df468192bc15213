/*
 * Wraps an xmlpull exception as an XmlException whose localized "error.xml.parser" message is
 * filled with the cause's message.
 */
package com.soltatra.common.util.xml;

import com.soltatra.common.util.ResourceManager;

import org.xmlpull.v1.XmlPullParserException;

public class XmlParserException extends XmlException {

    public XmlParserException( XmlPullParserException cause ) {
        super( ResourceManager.getInstance().getSafeString( "error.xml.parser",
                new String[] { cause.getMessage() } ), cause );
        assert cause != null;
    }
}
