/*
 * Names the ConditionalList element, its operator attribute, the two operator values it accepts,
 * and the ConditionRef element.
 */
package com.soltatra.space.core.conditional.xml;

import com.soltatra.common.util.xml.XmlAttributeName;
import com.soltatra.common.util.xml.XmlElementName;

public interface ConditionalListXmlConstants
{
    XmlElementName COND_LIST_ELEMENT = new XmlElementName("ConditionalList");
    XmlAttributeName COND_LIST_TYPE_ATTRIBUTE = new XmlAttributeName("conditionOperator");
	String AND_OPERATOR = "AND";
	String OR_OPERATOR = "OR";
	
	XmlElementName CONDITION_REF_ELEMENT = new XmlElementName("ConditionRef");
}
