package com.soltatra.common.util.xml;

/**
 This class is used to specify to a XmlInputContext instance how
 to map an XML element name into a parser that can understand
 and parse the element.
 <p>
 The getParserForElement method takes an XML element name and
 returns a XmlElementParser instance belonging to that element. This
 is the method that drives the entire document parsing process.
 <p>
 Implementing classes are responsible for implementing getParserForElement()
**/
public interface XmlInputFormat {

  /**
   * Returns the parser for a local element name. Throws when no parser is known rather than
   * returning null.
   */
  XmlElementParser getParserForElement(XmlElementName element) throws XmlNoParserForElementException;
}
