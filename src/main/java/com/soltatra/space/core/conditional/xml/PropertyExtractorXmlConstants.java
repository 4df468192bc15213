/*
 * Names the PropertyExtractor element and its type, section and property attributes. A section
 * value of NONE stands for no section.
 */
package com.soltatra.space.core.conditional.xml;

import com.soltatra.common.util.xml.XmlAttributeName;
import com.soltatra.common.util.xml.XmlElementName;

public interface PropertyExtractorXmlConstants
{
	XmlElementName PROP_EXTRACTOR_ELEMENT = new XmlElementName( "PropertyExtractor" );
	XmlAttributeName TYPE_ATTRIBUTE = new XmlAttributeName("type");
	XmlAttributeName SECTION_ATTRIBUTE = new XmlAttributeName("section");
	XmlAttributeName PROPERTY_ATTRIBUTE = new XmlAttributeName( "property" );
	String NO_SECTION = "NONE";
}
