package com.soltatra.common.util.xml;

import com.soltatra.common.util.ResourceManager;

/**
 * Thrown when a boolean attribute or element has an illegal value.
 */
public class XmlIllegalBooleanValueException extends XmlLineOrientedException {

    public XmlIllegalBooleanValueException(int lineNumber, XmlName name) {
        // The message names whether the value came from an attribute or an element.
        super(ResourceManager.getInstance().getSafeString("error.xml.illegalBooleanValue", new String[]{name.getTypeOfName(), name.getName()}), lineNumber);
    }
}
