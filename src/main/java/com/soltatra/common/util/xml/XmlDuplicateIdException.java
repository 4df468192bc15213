/*
 * Signals that an id attribute names an identifier already bound in the input context, as checked
 * by AbstractXmlElementParser.getIdentityAttribute; getId returns the repeated id.
 */
package com.soltatra.common.util.xml;

import com.soltatra.common.util.ResourceManager;

/**
 * Thrown when a duplicate ID is encountered.
 */
public class XmlDuplicateIdException extends XmlLineOrientedException {
    private String m_id;

    public XmlDuplicateIdException(int lineNumber, String id) {
        super(ResourceManager.getInstance().getSafeString("error.xml.duplicateId", new String[]{id}), lineNumber);
        assert id != null;
        m_id = id;
    }

    public String getId() {
        return m_id;
    }
}
