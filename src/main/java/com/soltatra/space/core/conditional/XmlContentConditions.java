/*
 * Evaluates content as XML: each call parses the string into a DOM Document using a shared,
 * once-configured factory and hands the document to the condition. Malformed XML makes the
 * evaluation false instead of throwing.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.space.core.ValidationException;

import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

public class XmlContentConditions extends ContentConditions
{
	private static final long serialVersionUID = -3941691052855670864L;
	private static final DocumentBuilderFactory DBF = createFactory();

	/**
	 * Creates an empty instance.
	 */
	public XmlContentConditions()
	{
	}

	public XmlContentConditions( Conditional condition ) throws ValidationException
	{
		super( condition, Types.XML );
	}

	private static DocumentBuilderFactory createFactory()
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Keep external entities and DTDs from being resolved while parsing content
		try
		{
			// If the parser rejects a feature, the ones after it in this block are not set.
			factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
		}
		catch( ParserConfigurationException e )
		{
			// Parser lacks these features; continue with its defaults
		}
		factory.setXIncludeAware( false );
		return factory;
	}

	@Override
	public boolean eval( String content ) throws Exception
	{
		Reader reader = new StringReader( content );
		InputSource source = new InputSource( reader );
		try
		{
			// A new builder is created on each call, so no builder is shared between evaluations.
			Document doc = DBF.newDocumentBuilder().parse( source );
			return getCondition().evaluate( doc );
		}
		catch( SAXParseException e )
		{
			e.printStackTrace();
			return false;
		}
	}

}
