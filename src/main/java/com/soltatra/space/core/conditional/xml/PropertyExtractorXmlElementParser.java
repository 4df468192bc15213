/*
 * Builds a PropertyExtractor entirely from the attributes of its element, so there is no body to
 * read. The type number must lie in a bounded range; the section and property are strings. A
 * ValidationException from the constructor becomes an XmlException.
 */
package com.soltatra.space.core.conditional.xml;

import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;
import com.soltatra.space.core.ValidationException;
import com.soltatra.space.core.conditional.PropertyExtractor;
import com.soltatra.space.core.conditional.Types;

public class PropertyExtractorXmlElementParser extends AbstractXmlElementParser
	implements PropertyExtractorXmlConstants
{
	public PropertyExtractorXmlElementParser()
	{
		super( PROP_EXTRACTOR_ELEMENT, PropertyExtractor.class );				
	}
	
	
	protected Object createInstanceAndReadAttributes( XmlInputContext in )
		throws XmlException
	{
		
		// Type must lie between JAVA_PROPS and WIN_INI.
		int type = in.getIntegerAttribute( PropertyExtractorXmlConstants.TYPE_ATTRIBUTE, Types.JAVA_PROPS, Types.WIN_INI );
		String section = in.getStringAttribute( SECTION_ATTRIBUTE );
		
		// A missing section attribute has already thrown an XML error here.
		if( section.equalsIgnoreCase(NO_SECTION) )
		{
			// The comparison ignores case, so "none" and "None" also produce a null section.
			section = null;
		}						
		
		String property = in.getStringAttribute( PROPERTY_ATTRIBUTE );
		
		try
		{
			return new PropertyExtractor( type, section, property );
		}
		catch( ValidationException vex )
		{
			// This keeps the constructor's validation failure as the cause of the XmlException.
			throw XmlException.asXmlException( vex );
		}							
	}
	
}
