/*
 * Holds the names for the XmlExtractor element, its xpath and returnType attributes, and the
 * returnType values. The parser maps these values to XPath result types.
 */
package com.soltatra.space.core.conditional.xml;

import com.soltatra.common.util.xml.XmlAttributeName;
import com.soltatra.common.util.xml.XmlElementName;

public interface XmlExtractorXmlConstants {
	public static final XmlElementName XML_EXTRACTOR_ELEMENT = new XmlElementName("XmlExtractor");
	public static final XmlAttributeName XPATH_ATTRIBUTE = new XmlAttributeName("xpath");
	public static final XmlAttributeName RETURN_TYPE_ATTRIBUTE = new XmlAttributeName("returnType");
	public static final String BOOLEAN_TYPE = "Boolean";
	public static final String STRING_TYPE = "String";
	public static final String NUMBER_TYPE = "Number";
	public static final String NODE_TYPE = "Node";
	public static final String NODESET_TYPE = "NodeSet";
}
