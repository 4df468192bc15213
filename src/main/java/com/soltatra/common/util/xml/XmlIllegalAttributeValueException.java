/*
 * Reports an attribute value the parser rejects; the message receives the value first and then
 * name.getName(), so name must not be null.
 */
package com.soltatra.common.util.xml;

import com.soltatra.common.util.ResourceManager;

/**
 * Thrown when an attribute has an illegal value.
 */
public class XmlIllegalAttributeValueException extends XmlLineOrientedException {

    public XmlIllegalAttributeValueException(int lineNumber, XmlName name, String value) {
        super(ResourceManager.getInstance().getSafeString("error.xml.illegalAttributeValue", new String[]{value, name.getName()}), lineNumber);
    }
}
