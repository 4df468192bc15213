/*
 * Builds regular expressions that find a property's value in Java properties or Windows INI text,
 * chosen by a Types style code. The static createPattern methods map the style to one of two
 * shared subclass instances, which differ only in comment character and in section support. Every
 * pattern anchors the escaped property name at a line start and captures the value in group 1. An
 * unknown style gives null, and a section lookup in the Java style throws.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.common.util.Regex;

import java.util.regex.Pattern;

public abstract class PropertyPatternFactory
{
	protected static final int DEFAULT_REGEX_FLAGS = Pattern.DOTALL | Pattern.MULTILINE;
	/**
	 * Order must agree with index(): position 0 is the Java factory and 1 the INI factory.
	 */
	protected static final PropertyPatternFactory[] FACTORIES = { new JavaPropertyPatternFactory(), new IniPropertyPatternFactory() };

	private char m_commentsChar;
	private char m_separator;

	private PropertyPatternFactory( char commentsChar, char separator )
	{
		m_commentsChar = commentsChar;
		m_separator = separator;
	}

	/**
	 * Any style other than JAVA_PROPS or WIN_INI, such as XML or PLAIN_TEXT, maps to -1.
	 */
	private static int index( int style )
	{
		int index;
		switch( style )
		{
			case Types.JAVA_PROPS:
				index = 0;
				break;
			case Types.WIN_INI:
				index = 1;
				break;
			default:
				index = -1;
		}

		return index;
	}

	public static Pattern createPattern( int style, String property )
	{
		int index = index( style );
		return index < 0 ? null : FACTORIES[index].createPattern( property );
	}

	public static Pattern createPattern( int style, String section, String property )
	{
		int index = index( style );
		return index < 0 ? null : FACTORIES[index].createPattern( section, property );
	}

	protected Pattern createPattern( String property )
	{
		// For the Java style and property a.b the result is ^\s*a\.b\s*=\s*([^\r\n\f#]*). With
		// MULTILINE, the name must begin a line, and the value runs to the line end or comment
		// character, trailing spaces included.
		StringBuffer regex = appendPropertyRegex( new StringBuffer(), property );
		return Regex.getPattern( regex.toString(), DEFAULT_REGEX_FLAGS );
	}

	protected abstract Pattern createPattern( String section, String property );

	protected StringBuffer appendPropertyRegex( StringBuffer regex, String property )
	{
		regex.append( "^\\s*" );
		appendEscape( regex, property ).append( "\\s*" );
		regex.append( m_separator ).append( "\\s*([^\\r\\n\\f" );
		regex.append( m_commentsChar ).append( "]*)" );

		return regex;
	}

	/**
	 * Null or empty text appends nothing.
	 */
	protected StringBuffer appendEscape( StringBuffer regex, String text )
	{
		// Each metacharacter gets a backslash, so a.b becomes a\.b.
		if( text != null && text.length() != 0 )
		{
			int len = text.length();
			for( int i = 0; i < len; i++ )
			{
				char c = text.charAt( i );
				switch( c )
				{
					// Regex metacharacters are escaped so the text matches literally
					case '$' :
					case '(' :
					case ')' :
					case '*' :
					case '+' :
					case '.' :
					case '?' :
					case '[' :
					case '\\' :
					case ']' :
					case '^' :
					case '{' :
					case '|' :
					case '}' :
						regex.append( '\\' );
				}
				regex.append( c );
			}
		}
		return regex;
	}

	static class JavaPropertyPatternFactory extends PropertyPatternFactory
	{
		JavaPropertyPatternFactory()
		{
			super( '#', '=' );
		}

		@Override
		public Pattern createPattern( String section, String property )
		{
			throw new UnsupportedOperationException();
		}
	}

	static class IniPropertyPatternFactory extends PropertyPatternFactory
	{
		IniPropertyPatternFactory()
		{
			super( ';', '=' );
		}

		@Override
		public Pattern createPattern( String section, String property )
		{
			StringBuffer regex = new StringBuffer( "^\\s*\\[" );
			// The reluctant span with DOTALL lets the property sit any number of lines after the
			// section header, but stops at the next section header.
			appendEscape( regex, section ).append( "\\](?:(?!^\\s*\\[).)*?" );
			appendPropertyRegex( regex, property );

			return Regex.getPattern( regex.toString(), DEFAULT_REGEX_FLAGS );
		}
	}
}
