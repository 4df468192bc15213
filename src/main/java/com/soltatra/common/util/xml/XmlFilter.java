package com.soltatra.common.util.xml;

/**
 * Filters for xml elements and attributes.
 */
public interface XmlFilter {

    public boolean acceptAttribute(XmlAttributeName attr);

    public boolean acceptChildElement(XmlElementName element);

    public boolean acceptText(XmlElementName element);
}
