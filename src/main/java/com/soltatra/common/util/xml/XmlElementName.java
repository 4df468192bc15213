package com.soltatra.common.util.xml;

/**
 * An XML element.  As a matter of convention, we use the same string for names that occur in
 * multiple places.
 */
public class XmlElementName extends XmlName {
    public XmlElementName(String name) {
        // Elements created from a plain name have an empty namespace, matching the keys used for
        // parser lookup.
        this(DEFAULT_NAMESPACE, name);
    }

    public XmlElementName(String namespace, String name) {
        super(namespace, name);
    }

    public String getTypeOfName() {
        return "element";
    }
}
