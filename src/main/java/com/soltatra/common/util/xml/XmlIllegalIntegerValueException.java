/*
 * Reports an integer outside a range; for WEIGHT_ATTRIBUTE with bounds 0 and 100 the message
 * arguments are "attribute", "weight", 0 and 100, with the bounds boxed as Long.
 */
package com.soltatra.common.util.xml;

import com.soltatra.common.util.ResourceManager;

/**
 * Thrown when an integer attribute or element has an illegal value.
 */
public class XmlIllegalIntegerValueException extends XmlLineOrientedException {

    public XmlIllegalIntegerValueException(int lineNumber, XmlName name, long min, long max) {
        super(ResourceManager.getInstance().getSafeString(
                "error.xml.illegalIntegerValue",
                new Object[]{name.getTypeOfName(), name.getName(),
                        new Long(min), new Long(max)}), lineNumber);
        assert name != null;
        assert min <= max;
    }
}
