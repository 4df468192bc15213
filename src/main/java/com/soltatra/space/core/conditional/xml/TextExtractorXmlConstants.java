/*
 * Names the TextExtractor element and its group and label attributes.
 */
package com.soltatra.space.core.conditional.xml;

import com.soltatra.common.util.xml.XmlAttributeName;
import com.soltatra.common.util.xml.XmlElementName;

public interface TextExtractorXmlConstants
{
	
   XmlElementName TEXT_EXTRACTOR_ELEMENT = new XmlElementName("TextExtractor");
   XmlAttributeName GROUP_ATTRIBUTE = new XmlAttributeName("group");
   XmlAttributeName LABEL_ATTRIBUTE = new XmlAttributeName("label");	
}
