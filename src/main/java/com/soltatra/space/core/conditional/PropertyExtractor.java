/*
 * Takes one property value from Java properties or Windows INI text by matching a regex built from
 * the type, optional section and property name, returning group 1 of the first match. The pattern
 * is built on first extraction and dropped by reset, which each setter calls, so changing the
 * section or property also clears the cached value. As an ActualCollectable it reports its value
 * under [section].property, or under the property alone.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.common.util.Objects;
import com.soltatra.common.util.PropertyStream;
import com.soltatra.space.core.SpaceException;
import com.soltatra.space.core.ValidationException;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PropertyExtractor extends CachedOperandExtractor implements ActualCollectable
{
	private static final long serialVersionUID = 1L;

	private final int m_type;
	private String m_section;
	private String m_property;

	private transient Pattern m_pattern;

	public PropertyExtractor( int type, String property ) throws ValidationException
	{
		this( type, null, property );
	}

	public PropertyExtractor( int type, String section, String property ) throws ValidationException
	{
		// Only JAVA_PROPS and WIN_INI are accepted. Anything else throws before any field is set.
		if ( type != Types.JAVA_PROPS && type != Types.WIN_INI )
			throw new ValidationException( "Types.error.properties" );

		m_type = type;
		setSection( section );
		setProperty( property );
	}

	public String getSection()
	{
		return m_section;
	}

	public final void setSection( String name )
	{
		// An empty section name is stored as null, so "" and null mean the same lookup with no
		// section and compare equal.
		m_section = name != null && name.length() == 0 ? null : name;
		reset();
	}

	public String getProperty()
	{
		return m_property;
	}

	public final void setProperty( String name ) throws ValidationException
	{
		if ( name == null)
			throw new ValidationException( "PropertyExtractor.propertyRequired" );

		m_property = name;
		reset();
	}

	public int getType()
	{
		return m_type;
	}

	public void collectExtractedValue( Map map ) throws SpaceException
	{
		mapActual( map, getCollectableKey(), getExtractedForDisplay() );
	}

	public Object getCollectableKey()
	{
		// Section "db" and property "url" give "[db].url"; with no section the key is "url".
		return m_section != null ? '[' + m_section + "]." + m_property : m_property;
	}

	protected Object extractValue( Object source )
	{
		
		// A null source gives null, which the cache records as extracted and shows as
		// EXTRACTED_NULL.
		if ( source == null )
			return null;

		if ( m_pattern == null )
		{
			m_pattern = ( m_section == null ) ?
			            PropertyPatternFactory.createPattern( m_type, m_property ) :
			            PropertyPatternFactory.createPattern( m_type, m_section, m_property );

			PropertyStream tracer = ConditionTrace.getPropertyStream();
			if ( tracer != null )
			{
				tracer.begin( "Property Extractor" );
				tracer.property( "Key", m_property );
				tracer.property( "Pattern", m_pattern );
				tracer.end();
			}
		}

		// The source must be a String; any other type throws ClassCastException.
		String text = (String)source;
		Matcher matcher = m_pattern.matcher( text );
		// No match yields null, which shows as EXTRACTED_NULL rather than NOT_EXTRACTED.
		return matcher.find() ? matcher.group( 1 ) : null;
	}

	public boolean equals( Object obj )
	{
		if ( obj == null || getClass() != obj.getClass() )
			return false;

		PropertyExtractor that = (PropertyExtractor)obj;
		return m_type == that.m_type
		       && m_property.equals( that.m_property )
		       && Objects.equals( m_section, that.m_section );
	}

	public int hashCode()
	{
		int hash = m_type ^ m_property.hashCode();
		if ( m_section != null )
			hash ^= m_section.hashCode();
		return hash;
	}

	public void reset()
	{
		super.reset();
		// The pattern is rebuilt on the next extraction, picking up a changed section or property.
		m_pattern = null;
	}
}
