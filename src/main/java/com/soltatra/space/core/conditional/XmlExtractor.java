/*
 * Evaluates a compiled XPath expression against a source object, such as a parsed document, and
 * returns the result in a chosen return type, STRING by default. The expression text and return
 * type are the extractor's state, and the compiled form is rebuilt from the text on
 * deserialization. Any change to either calls the inherited reset(). Collected values are keyed by
 * the expression text.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.space.core.SpaceException;
import com.soltatra.space.core.ValidationException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

public class XmlExtractor extends CachedOperandExtractor implements ActualCollectable
{
	private static final long serialVersionUID = 1;

	protected static final XPathFactory XFACTORY = XPathFactory.newInstance();

	private transient String m_xpath;
	private transient QName m_rtype;
	private transient XPathExpression m_xpathExpr;

	/**
	 * Constructor taking the XPath expression being evaluated.
	 * @param xpath The expression to evaluate during processing.
	 * @throws ValidationException if the expression is null or invalid.
	 */
	public XmlExtractor( String xpath ) throws ValidationException
	{
		setXPath( xpath );
		m_rtype = XPathConstants.STRING;
	}

	public String getXPath()
	{
		return m_xpath;
	}

	public final void setXPath( String xpath ) throws ValidationException
	{
		if( xpath == null )
			throw new ValidationException( "XmlExtractor.xpath.required" );

		try
		{
			// Compiling before assigning means an invalid expression leaves the previous text and
			// compiled form unchanged.
			m_xpathExpr = XFACTORY.newXPath().compile( xpath );
			m_xpath = xpath;
			reset();
		}
		catch( XPathExpressionException e )
		{
			throw new ValidationException( e, "XmlExtractor.xpath.invalid", new Object[] { xpath } );
		}
	}

	public QName getReturnType()
	{
		return m_rtype;
	}

	public void setReturnType( QName returnType )
	{
		m_rtype = returnType == null  ?  XPathConstants.STRING : returnType;
		reset();
	}

	@Override
	protected Object extractValue( Object source ) throws SpaceException
	{
		Object obj;
		try
		{
			// With XPathConstants types, the result is a String, Double, Boolean, Node or
			// NodeList.
			obj = m_xpathExpr.evaluate( source, m_rtype );
		}
		catch( XPathExpressionException e )
		{
			throw SpaceException.asSpaceException( e );
		}

		return obj;
	}

	@Override
	public boolean equals( Object obj )
	{
		if( obj == null || getClass() != obj.getClass() )
			return false;

		XmlExtractor that = (XmlExtractor)obj;
		return m_xpath.equals( that.m_xpath ) && m_rtype.equals( that.m_rtype );
	}

	@Override
	public int hashCode()
	{
		// Hashing on the expression alone stays consistent with equals, which also compares the
		// return type.
		return m_xpath.hashCode();
	}

	/**
	 * Every field is transient, so default serialization writes nothing. The text and return type
	 * are written here and must be read back in the same order.
	 */
	private void writeObject( ObjectOutputStream out ) throws IOException
	{
		out.writeObject( m_xpath );
		out.writeObject( m_rtype );
	}

	private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException, ValidationException
	{
		setXPath( (String)in.readObject() ); // Throws if invalid xpath expression
		m_rtype = (QName)in.readObject();
	}

	public void collectExtractedValue( Map map ) throws SpaceException
	{
		mapActual( map, getXPath(), getExtractedForDisplay() );
	}

	public Object getCollectableKey()
	{
		return getXPath();
	}
}
