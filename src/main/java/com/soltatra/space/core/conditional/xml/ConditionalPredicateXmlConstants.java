/*
 * Names the elements and attributes of a Condition: the operator id, the Operands wrapper with its
 * operandCount, each Operand or SubOperand with its operandType, and the Negate flag. It also
 * holds the date format and the operandType values the parser checks.
 */
package com.soltatra.space.core.conditional.xml;

import com.soltatra.common.util.xml.XmlAttributeName;
import com.soltatra.common.util.xml.XmlElementName;

import java.text.DateFormat;
import java.util.Locale;

public interface ConditionalPredicateXmlConstants
{
	 XmlElementName CONDITIONAL_PREDICATE_ELEMENT = new XmlElementName("Condition");
	 XmlElementName OPERATOR_ID_ELEMENT = new XmlElementName( "OperatorId" );	 
	 XmlElementName OPERANDS_ELEMENT = new XmlElementName( "Operands" );
	 XmlAttributeName OPERAND_COUNT = new XmlAttributeName("operandCount");
	 	 	 	 	 	 	 	 
	 XmlElementName OPERAND_ELEMENT = new XmlElementName( "Operand" );
	 XmlAttributeName OPERAND_TYPE = new XmlAttributeName( "operandType" );
	 XmlElementName ARRAY_OPERAND_ELEMENT = new XmlElementName( "SubOperand" );
	 
	 /**
	  * DateFormat keeps parse state, so readers must synchronize on this shared instance. It uses
	  * a long date, a short time and the US locale, so the text it reads does not depend on the
	  * default locale.
	  */
	 DateFormat DATE_FORMAT = DateFormat.getDateTimeInstance(
		                                          DateFormat.LONG, DateFormat.SHORT , Locale.US );
		                                          	 	 	 	 	
		 	 	 	
	 /**
	  * These values of the operandType attribute are compared case-sensitively. An Array operand
	  * holds SubOperand children, and each child carries its own type.
	  */
	 String EXTRACTOR_OPERAND  = "Extractor";
	 String BOOLEAN_OPERAND = "Boolean";
	 String LONG_OPERAND = "Long";
	 String DATE_OPERAND = "Date";
	 String INTEGER_OPERAND = "Integer";
	 String STRING_OPERAND = "String";
	 String ARRAY_OPERAND = "Array";
	 String OBJECT_OPERAND = "Object";
	 
	XmlElementName NEGATE_ELEMENT = new XmlElementName("Negate");
}
