/*
 * Reports a missing start tag at the given line, using the localized "error.xml.startTagNotFound"
 * message.
 */
package com.soltatra.common.util.xml;

import com.soltatra.common.util.ResourceManager;

public class XmlStartTagNotFoundException extends XmlLineOrientedException {

    public XmlStartTagNotFoundException( int lineNumber ) {
        super( ResourceManager.getInstance().getSafeString( "error.xml.startTagNotFound" ), lineNumber );
    }
}
