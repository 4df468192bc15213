/*
 * Reads a condition element into a Proxy rather than into the target class itself. createInstance
 * returns a Proxy that remembers the target class; readBody skips the optional name and
 * description elements, asks the global input format for the parser registered under the next
 * element's name, and stores the Conditional it returns. Later, getConditions creates the target
 * class through its no-argument constructor, hands it the stored Conditional and caches it, unless
 * a subclass has already supplied conditions through setConditions.
 */
package com.soltatra.space.core.conditional.xml;

import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlElementName;
import com.soltatra.common.util.xml.XmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;
import com.soltatra.space.core.conditional.Conditional;
import com.soltatra.space.core.conditional.listener.ElementEventConditions;
import com.soltatra.space.core.xml.GlobalXmlInputFormat;

import java.io.IOException;

public class ConditionXmlParser extends AbstractXmlElementParser
{
	public ConditionXmlParser( XmlElementName tag, Class targetClass )
	{
		super( tag, targetClass );		
	}
	
	protected Object createInstance( XmlInputContext in ) throws XmlException
	{
		return new Proxy( getTargetClass() );
	}
	
	protected void readBody( XmlInputContext in, Object obj )
		throws XmlException, IOException
	{
		// Name must come before description; if they appear in the other order, the second is left
		// unread and is taken as the condition element below.
		if( in.detectElementStart(NAME_ELEMENT) )
		{
			in.skipNextElement();
		}
		
		if( in.detectElementStart( DESCRIPTION_ELEMENT ))
		{
			in.skipNextElement();			
		}
		   
        XmlElementName condTag = in.getNameForNextElement();      
       
        XmlElementParser conditionParser =  GlobalXmlInputFormat.getInstance().getParserForElement( condTag );
        Proxy proxy = (Proxy)obj;
        // Whatever parser is registered for that element name must return a Conditional, or the
        // cast throws a ClassCastException.
        proxy.setConditional((Conditional)conditionParser.read( in ) );
	}		
		
		
	public static class Proxy
	{
		protected Proxy( Class conditionsClass )
		{
			m_conditionsClass = conditionsClass;
		}

		void setConditional( Conditional conditional )
		{
			m_conditional = conditional;
		}
		
		public Conditional getConditional()
		{
			return m_conditional;				
		}
		
		public void setConditions( ElementEventConditions conditions )
		{
			m_conditions = conditions;
		}
		
		public ElementEventConditions getConditions() throws XmlException
		{
			// A value from setConditions always wins. The conditional is copied in only when the
			// instance is created here, so a later setConditional does not reach an already cached
			// instance.
			if (m_conditions == null) {
				try {
					m_conditions = (ElementEventConditions)m_conditionsClass.newInstance();
					m_conditions.setCondition(m_conditional);
				} catch (Exception e) {
					// Failures to instantiate, failures of the cast, and failures from
					// setCondition all surface as one XmlException named after the class.
					throw new XmlException( m_conditionsClass.getName(), e );
				}
			}
			
			return m_conditions;
		}
		
		ElementEventConditions m_conditions;
		final Class m_conditionsClass;
		Conditional m_conditional;
	}
}
