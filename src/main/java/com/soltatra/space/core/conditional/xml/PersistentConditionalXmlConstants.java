/*
 * Adds the Conditions and Expression element names and the conditionals class name to the
 * named-persistable constants.
 */
package com.soltatra.space.core.conditional.xml;

import com.soltatra.common.util.xml.XmlElementName;
import com.soltatra.space.core.persistence.NamedPersistableXmlConstants;

public interface PersistentConditionalXmlConstants
	extends NamedPersistableXmlConstants
{
	XmlElementName CONDITIONAL_ELEMENT = new XmlElementName("Conditions");	
	XmlElementName EXPRESSION_ELEMENT = new XmlElementName("Expression");
	String CLASS_NAME = "conditionals";
}
