/*
 * Names the elements of a ContentConditional: its Type, a RegularExpression block holding Pattern
 * and Flags, and the NoContentAction wrapper around ActionIfNoContent.
 */
package com.soltatra.space.core.conditional.xml;

import com.soltatra.common.util.xml.XmlElementName;

public interface ContentConditionalXmlConstants
	extends PersistentConditionalXmlConstants
{
	XmlElementName CONTENT_COND_ELEMENT = new XmlElementName("ContentConditional");
	
	XmlElementName REGEX_ELEMENT = new XmlElementName("RegularExpression");
	XmlElementName REGEX_PATTERN_ELEMENT = new XmlElementName("Pattern");
	XmlElementName REGEX_FLAGS_ELEMENT = new XmlElementName("Flags");
	XmlElementName TYPE_ELEMENT = new XmlElementName("Type");
	
	/**
	 * ActionIfNoContent is read only when it is nested inside NoContentAction.
	 */
	XmlElementName ACTION_IF_NO_CONTENT_ELEMENT = new XmlElementName("ActionIfNoContent"); 
	XmlElementName NO_CONTENT_ACTION= new XmlElementName("NoContentAction"); 
}
