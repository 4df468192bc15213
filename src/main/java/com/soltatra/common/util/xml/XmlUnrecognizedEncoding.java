/*
 * Reports an unknown encoding name at the given line, inserting that name into the localized
 * "error.xml.unrecognizedEncoding" message.
 */
package com.soltatra.common.util.xml;

import com.soltatra.common.util.ResourceManager;

public class XmlUnrecognizedEncoding extends XmlLineOrientedException {

    public XmlUnrecognizedEncoding( int lineNumber, String encodingType) {
        super( ResourceManager.getInstance().getSafeString( "error.xml.unrecognizedEncoding",
                new String[] { encodingType } ), lineNumber );
    }
}
