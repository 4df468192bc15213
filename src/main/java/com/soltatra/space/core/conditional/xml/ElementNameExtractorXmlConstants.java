/*
 * Names the ElementNameExtractor XML element.
 */
package com.soltatra.space.core.conditional.xml;

import com.soltatra.common.util.xml.XmlElementName;

public interface ElementNameExtractorXmlConstants {
    public static final XmlElementName ELEMENTNAME_EXTRACTOR_ELEMENT = new XmlElementName("ElementNameExtractor");
}
