package com.soltatra.common.util.xml;

import com.soltatra.common.util.ResourceManager;

/**
 Represents any exception related to an XML file
 where the file position can be readily identified
 by a line number
**/
public class XmlLineOrientedException extends XmlException {
  /**
   * The line the error was reported at. The same number is also embedded in the localized message.
   */
  public int lineNumber = 0;

  //
  // Constructors
  //
  public XmlLineOrientedException(String message, int lineNumber) {
    // The message is wrapped in a localized template that carries the line number, so getMessage
    // already includes the position.
    super(
        ResourceManager.getInstance()
            .getSafeString("error.xml.lineOriented", new Object[] {new Integer(lineNumber), message}));
    this.lineNumber = lineNumber;
  }

  public XmlLineOrientedException(String message, Throwable cause, int lineNumber) {
    super(
        ResourceManager.getInstance()
            .getSafeString("error.xml.lineOriented", new Object[] {new Integer(lineNumber), message}),
        cause);
    this.lineNumber = lineNumber;
  }
}
