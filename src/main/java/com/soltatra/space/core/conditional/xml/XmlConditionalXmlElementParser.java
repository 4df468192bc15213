/*
 * Parses the XML condition element into XmlContentConditions and reuses the reading logic of
 * ConditionXmlParser.
 */
package com.soltatra.space.core.conditional.xml;

import com.soltatra.space.core.conditional.XmlContentConditions;

public class XmlConditionalXmlElementParser extends ConditionXmlParser {

    public XmlConditionalXmlElementParser() {
		super(ConditionalXmlPersistence.XML_COND_ELEMENT, XmlContentConditions.class);
	}
}
