package com.soltatra.space.core.conditional.xml;

import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.AbstractXmlInputFormat;
import com.soltatra.common.util.xml.XmlElementName;
import com.soltatra.common.util.xml.XmlElementProxy;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;
import com.soltatra.space.core.conditional.listener.ElementEventConditions;

/**
 * Element names and registration of the parsers for conditionals.
 */
public class ConditionalXmlPersistence
{
		
	public static final XmlElementName ATTRIBUTES_CONDITIONAL_ELEMENT = new XmlElementName("AttributesConditional");
	public static final XmlElementName ENAME_COND_ELEMENT = new XmlElementName("ElementNameConditional");
	public static final XmlElementName ELEMENTNAME_EXTRACTOR_ELEMENT = new XmlElementName("ElementNameExtractor");
	public static final XmlElementName LOG_COND_ELEMENT = new XmlElementName("LogConditional");
	public static final XmlElementName XML_COND_ELEMENT = new XmlElementName("XmlConditional");
	public static final XmlElementName CUSTOM_VALUES_CONDITIONAL_ELEMENT = new XmlElementName("CustomValuesConditional");

	
	public static class BasicParser extends AbstractXmlElementParser
	{
		
		public BasicParser( XmlElementName element, Class targetClass )
		{
			super( element, targetClass );
		}
	}	
	
	
	/**
	 * Registers the conditional parsers with the given input format.
	 *
	 */
	
	public static void install( AbstractXmlInputFormat mgr )
	{		
		// Each parser is registered under its own tag; the two list parsers share one tag.
		mgr.addParser( new ContentConditionalXmlElementParser() );
		mgr.addParser( new XmlConditionalXmlElementParser() );
		mgr.addParser( new ConditionalPredicateXmlElementParser() );
		mgr.addParser( new ConditionalListXmlElementParser.AndConditionsXmlElementParser() );
		mgr.addParser( new ConditionalListXmlElementParser.OrConditionsXmlElementParser() );
		
		mgr.addParser( new PropertyExtractorXmlElementParser() );
		mgr.addParser( new TextExtractorXmlElementParser() );		
		mgr.addParser( new XmlExtractorXmlElementParser() );
	}	
		
	
	/**
	 * This method reads an ElementEventConditions condition from an XmlElementProxy context
	 * @param ctx - The XmlInputContext from the document currently being parsed
	 * @param proxy - the XmlElementProxy which contains the data being loaded
	 * @param key - the key of the condition proxy within the XmlElementProxy
	 * @return the conditions from the proxy
	 * @throws XmlException if the conditions cannot be created from the proxy
	 * */
	public static ElementEventConditions readCondition( XmlInputContext ctx, XmlElementProxy proxy, String key )
		throws XmlException
	{		
		// The value under the key must be a condition Proxy, or the cast fails; the conditions are
		// created on first call.
		return ((ConditionXmlParser.Proxy)proxy.get( key )).getConditions();		
		
	}	
}
