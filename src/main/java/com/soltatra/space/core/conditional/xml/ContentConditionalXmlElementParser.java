/*
 * Extends the condition parser. After the base readBody has stored the nested Conditional, this
 * parser reads a Type name, builds the matching content conditions around that conditional, and
 * may set a missing-content action. It stores the result with setConditions, so getConditions
 * returns it instead of creating a TextContentConditions instance. A SpaceException from the type
 * lookup or from a conditions constructor is rethrown as an XmlException.
 */
package com.soltatra.space.core.conditional.xml;

import com.soltatra.common.util.ResourceManager;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;
import com.soltatra.space.core.SpaceException;
import com.soltatra.space.core.conditional.ContentConditions;
import com.soltatra.space.core.conditional.PropertyContentConditions;
import com.soltatra.space.core.conditional.TextContentConditions;
import com.soltatra.space.core.conditional.Types;
import com.soltatra.space.core.conditional.XmlContentConditions;

import java.io.IOException;
import java.util.regex.Pattern;

public class ContentConditionalXmlElementParser extends ConditionXmlParser
	implements ContentConditionalXmlConstants
{
	public ContentConditionalXmlElementParser()
	{
		super( CONTENT_COND_ELEMENT, TextContentConditions.class );					
	}
	
	
	protected void readBody( XmlInputContext in, Object obj )
		throws XmlException, IOException
	{
		// This must run first, so that proxy.getConditional is already set when the conditions
		// constructors below receive it.
		super.readBody( in, obj );
		
		try
		{
		   Proxy proxy = (Proxy)obj;
		   
		   int type = Types.getTypeForName( in.parseStringElement( TYPE_ELEMENT) );	
		   
		   ContentConditions conditions;
		   
		   // PLAIN_TEXT needs a RegularExpression block, XML gives XML content, any other type is
		   // treated as a property type.
		   if( type == Types.PLAIN_TEXT )
		   {		   	
		   	//Custom regular expression...
		   	if( !in.detectElementStart( REGEX_ELEMENT ))
		   	{
		   		throw new XmlException( ResourceManager.getInstance().getSafeString("com.soltatra.space.core.conditional.xml.ContentConditionalXmlElementParser.requiredRegexTag"));
		   	}
		   	
		   	in.skipElementStart( REGEX_ELEMENT );
		   	
		   	
		   	String regex = in.parseStringElement( REGEX_PATTERN_ELEMENT );
		   	
		   	if (null != regex) {
		   		// Only newlines are removed, and then the ends are trimmed, so "ab\n  cd" becomes
		   		// "ab  cd": indentation inside the pattern is kept.
		   		regex = regex.replaceAll("\n", "").trim(); //remove new-lines
		   	}

		   	// The value is the int bit mask that Pattern.compile takes, so it uses the numeric
		   	// values of constants such as Pattern.CASE_INSENSITIVE.
		   	int flags = in.parseIntegerElement( REGEX_FLAGS_ELEMENT );
		   	
		   	in.skipElementEnd( REGEX_ELEMENT );
		   	conditions =  new TextContentConditions(
		   		proxy.getConditional(),
		   		Pattern.compile( regex, flags ) );		   		
		   	
		   } else if( type == Types.XML ){
		   	conditions = new XmlContentConditions(proxy.getConditional() );
		   } else {
		   	conditions = new PropertyContentConditions(proxy.getConditional(), type );
		   }
		   
		   // The action is optional; when NoContentAction is absent, nothing is set on the
		   // conditions here.
		   if (in.detectElementStart( NO_CONTENT_ACTION)) {
		   	in.skipElementStart( NO_CONTENT_ACTION);
		   	conditions.setActionIfMissingContent( in.parseIntegerElement( ACTION_IF_NO_CONTENT_ELEMENT ));
		   	in.skipElementEnd( NO_CONTENT_ACTION);
		   }
		   
		   proxy.setConditions(conditions);
		} catch( SpaceException se ) {			
			throw new XmlException( se.getMessage(), se );
		}
	   	    
	}	
}
