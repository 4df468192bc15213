package com.soltatra.common.util.xml;

/**
 * An XML attribute.  As a matter of convention, we use the same string for names that occur in
 * multiple places.
 */
public class XmlAttributeName extends XmlName {
    /**
     * Attribute names always have an empty namespace.
     */
    public XmlAttributeName(String name) {
        super(DEFAULT_NAMESPACE, name);
    }

    public String getTypeOfName() {
        return "attribute";
    }
}
