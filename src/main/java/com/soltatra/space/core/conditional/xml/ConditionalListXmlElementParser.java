/*
 * Parses a ConditionalList element, and lists can nest. createInstanceAndReadAttributes uses the
 * required operator attribute to choose an AND or an OR list. readBody then adds each nested list
 * or Condition child to that list, in document order. The two nested subclasses register the same
 * element name against the AndConditions and OrConditions classes.
 */
package com.soltatra.space.core.conditional.xml;

import com.soltatra.common.util.ResourceManager;
import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;
import com.soltatra.space.core.conditional.Conditional;
import com.soltatra.space.core.conditional.ConditionalList;

import java.io.IOException;

public abstract class ConditionalListXmlElementParser
	extends AbstractXmlElementParser
	implements ConditionalListXmlConstants
{
	public ConditionalListXmlElementParser( Class clazz )
	{
		super( COND_LIST_ELEMENT, clazz );		
	}
	
	protected void readBody( XmlInputContext in, Object obj ) throws XmlException, IOException
	{
		super.readBody( in, obj );
		
		ConditionalList cList = (ConditionalList)obj;
		
		// Reading stops at the first child that is neither a nested list nor a Condition. That
		// element is left in the stream for the caller, and a list with no such children stays
		// empty.
		while( in.detectElementStart( COND_LIST_ELEMENT ) || 
				in.detectElementStart(ConditionalPredicateXmlConstants.CONDITIONAL_PREDICATE_ELEMENT))
		{
			cList.add( (Conditional)in.maybeParseObjectElement() );
		}
	}
	
	protected Object createInstanceAndReadAttributes( XmlInputContext in )
		throws XmlException
	{
		// The match ignores case, so "and" and "Or" are both accepted. Any other value, such as
		// "XOR", throws, and the message carries the offending value.
		String operator = in.getStringAttribute(COND_LIST_TYPE_ATTRIBUTE, true);
		
		ConditionalList cList = null;
		
		if (operator.equalsIgnoreCase(AND_OPERATOR)) {
			cList = ConditionalList.createAndList();
		} else if(operator.equalsIgnoreCase(OR_OPERATOR)){
			cList = ConditionalList.createOrList();
		} else {
			throw new XmlException( ResourceManager.getInstance().getSafeString("com.soltatra.space.core.conditional.conditionListXmlParserCreateError", new Object[] {operator}));
		}
		
		return cList;
	}
	
	public static class AndConditionsXmlElementParser extends ConditionalListXmlElementParser
	{
		public AndConditionsXmlElementParser()
		{
			super( ConditionalList.AndConditions.class );
		}
		
	}
	
	public static class OrConditionsXmlElementParser extends ConditionalListXmlElementParser
	{
		public OrConditionsXmlElementParser()
		{
			super( ConditionalList.OrConditions.class );
		}		
	}
}
