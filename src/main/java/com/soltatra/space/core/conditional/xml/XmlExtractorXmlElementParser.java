/*
 * Builds an XmlExtractor from an XML element. It reads the xpath expression and the returnType
 * name, maps the name to an XPathConstants result type, and sets that type on the new extractor.
 * Any ValidationException raised while building the extractor is rethrown as XmlException.
 */
package com.soltatra.space.core.conditional.xml;

import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;
import com.soltatra.space.core.ValidationException;
import com.soltatra.space.core.conditional.XmlExtractor;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathConstants;

public class XmlExtractorXmlElementParser extends AbstractXmlElementParser implements XmlExtractorXmlConstants {

	public XmlExtractorXmlElementParser() {
		super(XML_EXTRACTOR_ELEMENT, XmlExtractor.class);
	}

	protected Object createInstanceAndReadAttributes(XmlInputContext in) throws XmlException {
		try {
			String xPath = in.getStringAttribute(XPATH_ATTRIBUTE);
			QName returnType = getReturnType(in.getStringAttribute(RETURN_TYPE_ATTRIBUTE));
			XmlExtractor xmlExtractor = new XmlExtractor(xPath);
			xmlExtractor.setReturnType(returnType);
			return xmlExtractor;
		}
		catch (ValidationException vex) {
			// Converting the exception lets the method keep its XmlException-only signature.
			throw XmlException.asXmlException(vex);
		}
	}

	/**
	 * Comparison is exact and case-sensitive, so "boolean" or any unlisted name falls through to
	 * STRING.
	 */
	private QName getReturnType(String type) {
		if (type.equals(BOOLEAN_TYPE)) {
			return XPathConstants.BOOLEAN;
		}
		else if (type.equals(NODESET_TYPE)) {
			return XPathConstants.NODESET;
		}
		else if (type.equals(NUMBER_TYPE)) {
			return XPathConstants.NUMBER;
		}
		else if (type.equals(NODE_TYPE)) {
			return XPathConstants.NODE;
		}
		else {
			// The String constant and every unrecognised name both end here.
			return XPathConstants.STRING;
		}
	}
}
