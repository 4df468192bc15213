package com.soltatra.common.util.xml;

import com.soltatra.common.util.ResourceManager;

/**
 * Thrown when an attribute is expected but not found.
 */
public class XmlAttributeNotFoundException extends XmlLineOrientedException {

    public XmlAttributeNotFoundException(
            XmlAttributeName name, int lineNumber) {
        // The attribute name object is passed as the message argument, so its string form appears
        // in the message.
        super(ResourceManager.getInstance().getSafeString("error.xml.attributeNotFound", new Object[]{name}), lineNumber);
        assert name != null;
    }
}
