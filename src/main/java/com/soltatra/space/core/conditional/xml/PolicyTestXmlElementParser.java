/*
 * Registers a PolicyTests element against TextContentConditions and reads it with the base
 * parser's default body reading. It then requires the resulting object to be a
 * ConditionXmlParser.Proxy before returning.
 */
package com.soltatra.space.core.conditional.xml;

import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlElementName;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;
import com.soltatra.space.core.conditional.TextContentConditions;

import java.io.IOException;

public class PolicyTestXmlElementParser extends AbstractXmlElementParser
	implements PersistentConditionalXmlConstants
{
	public PolicyTestXmlElementParser()
	{
		super( new XmlElementName( "PolicyTests" ), TextContentConditions.class );
	}
		
	protected void readBody( XmlInputContext in, Object obj )
		throws XmlException, IOException
	{
		//TODO: fixup this class...
		super.readBody( in, obj );
		
		try
		{
			// Fails if the object is not a condition proxy.
			ConditionXmlParser.Proxy proxy = (ConditionXmlParser.Proxy)obj;
		} 
		catch( Exception e )
		{
			// Any exception, including a ClassCastException from the check, is rethrown as an
			// XmlException that keeps the original message and cause.
			throw new XmlException( e.getMessage(), e );
		}

	}
}
