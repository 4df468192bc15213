package com.soltatra.space.core.conditional;

import com.soltatra.space.core.LocalizableString;
import com.soltatra.space.core.SpaceException;

import java.util.Map;

/*
 * All of the "serialFields" in this abstract class are
 * transient and do not require calculation for
 * serialNumber purposes.  "serialVersionUID" should
 * be bumped anytime a serialFields is added, deleted or changed.
 */

public abstract class CachedOperandExtractor extends AbstractOperandExtractor
{
	private static final long serialVersionUID = -2016130940780167187L;

	private transient Object m_cachedValue = null;
	private transient Object m_lastSource = null;
	private transient boolean m_extracted = false;

	private static final String EXTRACTED_NULL_KEY = "actualCollectible.extractedNull.text";
	private static final String NOT_EXTRACTED_KEY = "actualCollectible.notExtracted.text";

	public static final LocalizableString EXTRACTED_NULL = new LocalizableString( EXTRACTED_NULL_KEY );
	public static final LocalizableString NOT_EXTRACTED = new LocalizableString( NOT_EXTRACTED_KEY );

	/**
	 * Extracts once per source object. A repeat call with the same instance (identity, not equals)
	 * returns the cached value. A different source resets the cache first.
	 */
	final public Object extractFrom( Object source ) throws SpaceException
	{
		if ( m_lastSource != source )
		{
			reset();

			m_cachedValue = extractValue( source );
			// Set only after extractValue returns, so if extraction throws, the state stays "not
			// extracted" and the next call with this source extracts again.
			m_lastSource = source;
			m_extracted = true;
		}

		return m_cachedValue;
	}

	protected abstract Object extractValue( Object source ) throws SpaceException;

	/**
	 * Separates "extracted, was null" from "never extracted" using the two markers. Promotion
	 * tests observed values against these exact markers.
	 */
	protected Object getExtractedForDisplay()
	{
		if ( m_cachedValue == null )
		{
			if ( m_extracted )
				return EXTRACTED_NULL;
			else
				return NOT_EXTRACTED;
		}
		
		return m_cachedValue.toString();
	}
	
	protected Object getCacheValue()
	{
		return m_cachedValue;
	}

	public void reset()
	{
		m_cachedValue = null;
		m_lastSource = null;
		m_extracted = false;
	}

	protected void mapActual( Map map, Object key, Object value )
	{
		// The first value collected for a key wins, and later ones for the same key are ignored.
		if ( !map.containsKey( key ) )
			map.put( key, value );
	}
}
