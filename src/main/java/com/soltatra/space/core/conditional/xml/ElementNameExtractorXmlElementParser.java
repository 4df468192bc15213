/*
 * Maps the ElementNameExtractor element to its class and relies entirely on the base parser's
 * reading. It is not among the parsers that ConditionalXmlPersistence.install registers.
 */
package com.soltatra.space.core.conditional.xml;

import com.soltatra.checker.app.xml.ElementNameExtractor;
import com.soltatra.common.util.xml.AbstractXmlElementParser;

public class ElementNameExtractorXmlElementParser   extends AbstractXmlElementParser
        implements ElementNameExtractorXmlConstants
{

    public ElementNameExtractorXmlElementParser()
    {
        super( ELEMENTNAME_EXTRACTOR_ELEMENT, ElementNameExtractor.class );
    }

}
