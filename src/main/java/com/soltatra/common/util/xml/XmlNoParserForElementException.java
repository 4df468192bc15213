/*
 * Thrown by XmlInputContext.getParser when the XmlInputFormat returns no parser for an element.
 * The message uses the local name, while getElementName gives the stored name's string form.
 */
package com.soltatra.common.util.xml;

import com.soltatra.common.util.ResourceManager;

public class XmlNoParserForElementException extends XmlException {
  private XmlElementName m_elementName;

  public String getElementName() {
    return m_elementName.toString();
  }

  //
  // Constructors
  //
  public XmlNoParserForElementException(XmlElementName element) {
    super(ResourceManager.getInstance().getSafeString("error.xml.noParserForElement", new String[] {element.getName()}));
    m_elementName = element;
    assert element != null;
  }
}
