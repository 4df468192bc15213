/*
 * Pulls one capture group's text out of a regex Matcher as an operand value. An extractor is
 * identified by its group index and optional label. The label, or a localized prefix plus the
 * group number, serves as the key when actual values are collected into a map.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.common.util.Dbg;
import com.soltatra.common.util.Objects;
import com.soltatra.common.util.ResourceManager;
import com.soltatra.space.core.SpaceException;

import java.util.Map;
import java.util.regex.Matcher;

public class TextExtractor extends CachedOperandExtractor implements ActualCollectable
{
	private static final long serialVersionUID = 1;

	private int m_group;
	private String m_label;

        /**
         * Construct a new {@code TextExtractor} for the first (whole match) group.
         * @see #TextExtractor(int) for other choices 
         */
	public TextExtractor()
	{
		this( 0 );
	}

	/**
	 *
	 * @param group  the index of the matched group: {@code 0} is the entire match, {@code 1} the first parenthetical group, and so on.
	 */
	public TextExtractor( int group )
	{
		m_group = group;
	}

	public TextExtractor( int group, String label )
	{
		m_group = group;
		m_label = label;
	}

	public int getGroup()
	{
		return m_group;
	}

	public void setLabel( String label )
	{
		m_label = label;
	}

	public String getLabel()
	{
		return m_label;
	}

	@Override
	protected Object extractValue( Object source )
	{
		Matcher matcher = (Matcher)source;
		try
		{
			// group throws IllegalStateException when the last match attempt failed, and that case
			// is reported as null. A group that took no part in the match also gives null.
			return matcher.group( m_group );
		}
		catch( IllegalStateException e )
		{
			Dbg.trace( e );
			return null;
		}
	}

	@Override
	public boolean equals( Object obj )
	{
		if( obj == this )
			return true;
		if( obj == null || getClass() != obj.getClass() )
			return false;

		TextExtractor that = (TextExtractor)obj;
		return (m_group == that.m_group) && Objects.equals( getLabel(), that.getLabel() );
	}

	@Override
	public int hashCode()
	{
		// Agrees with equals: group 2 with label v hashes to 2 plus the label's hash.
		return (m_label == null) ? m_group : (m_group + m_label.hashCode());
	}

	public void collectExtractedValue( Map map ) throws SpaceException
	{
		mapActual( map, getCollectableKey(), getExtractedForDisplay() );
	}

	public Object getCollectableKey()
	{
		if( m_label != null )
			return m_label;

		// Without a label, group 1 gives the prefix text, a space and 1.
		return (ResourceManager.getInstance().getString( "TextExtractor.groupingPrefix" ) + ' ' + String.valueOf( m_group ));
	}
}
