package com.soltatra.common.util.xml;

import com.soltatra.common.util.ResourceManager;

/**
 Thrown when an expected start or end tag is missing
 from the XML input.
**/
public class XmlMissingTagException extends XmlLineOrientedException {
  public XmlMissingTagException(int lineNumber, XmlElementName name, boolean start) {
    super(
        ResourceManager.getInstance()
            .getSafeString(
                "error.xml.missingTag",
                // 0 selects the start-tag message, 1 the end-tag message
                new Object[] {name, new Integer(start ? 0 : 1)}),
        lineNumber);
    assert name != null;
  }
}
