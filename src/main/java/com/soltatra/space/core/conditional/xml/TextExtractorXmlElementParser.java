/*
 * Builds a TextExtractor from an XML element by reading a group number bounded to 0 through
 * Integer.MAX_VALUE and an optional label.
 */
package com.soltatra.space.core.conditional.xml;

import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;
import com.soltatra.space.core.conditional.TextExtractor;

public class TextExtractorXmlElementParser extends AbstractXmlElementParser implements TextExtractorXmlConstants {

	public TextExtractorXmlElementParser() {
		super(TEXT_EXTRACTOR_ELEMENT, TextExtractor.class);
	}

	protected Object createInstanceAndReadAttributes(XmlInputContext in) throws XmlException {
		int group = in.getIntegerAttribute(GROUP_ATTRIBUTE, 0, Integer.MAX_VALUE);
		// If the label attribute is absent, the one-argument constructor is used, so the label
		// stays at whatever default that constructor sets.
		if (in.attributeExists(LABEL_ATTRIBUTE)) {
			return new TextExtractor(group, in.getStringAttribute(LABEL_ATTRIBUTE));
		} else {
			return new TextExtractor(group);
		}
	}
}
