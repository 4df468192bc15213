/*
 * Names for the XML of named persisted objects: Name and Description child elements and a toplevel
 * attribute.
 */
package com.soltatra.space.core.persistence;

import com.soltatra.common.util.xml.XmlAttributeName;
import com.soltatra.common.util.xml.XmlElementName;

public interface NamedPersistableXmlConstants {
    public static final XmlElementName NAME_ELEMENT = new XmlElementName("Name");

    public static final XmlElementName DESCRIPTION_ELEMENT = new XmlElementName("Description");

    public static final XmlAttributeName TOP_LEVEL_ATTRIBUTE = new XmlAttributeName("toplevel");
}
