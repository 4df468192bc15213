/*
 * Signals that no generator exists for a class; the message is looked up by resource key with the
 * class's fully qualified name.
 */
package com.soltatra.common.util.xml;

import com.soltatra.common.util.ResourceManager;

public class XmlNoGeneratorForClassException extends XmlException {
  //
  // Constructors
  //
  public XmlNoGeneratorForClassException(Class targetClass) {
    super(
        ResourceManager.getInstance()
            .getSafeString("error.xml.noGeneratorForClass", new String[] {targetClass.getName()}));
  }
}
