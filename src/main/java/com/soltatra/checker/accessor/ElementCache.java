package com.soltatra.checker.accessor;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One process-wide cache shared by all accessors, mapping element names or file paths to their
 * text.
 */
public class ElementCache
{
	/**
	 * ConcurrentHashMap takes no null keys or values, so a null argument to put, get or
	 * containsKey throws NullPointerException.
	 */
	final ConcurrentHashMap<String, String> m_cache = new ConcurrentHashMap<String, String>();

	private static final ElementCache sm_singleton = new ElementCache();

	private ElementCache()
	{
	}

	public void clear()
	{
		m_cache.clear();
	}

	public Set<String> keySet()
	{
		return m_cache.keySet();
	}

	public boolean containsKey(final String key)
	{
		return m_cache.containsKey(key);
	}

	public String get(final String key)
	{
		return m_cache.get(key);
	}

	/**
	 * if two gets are made at the same time it is possible that the second call (larger) will be dropped.  work around this by comparing length and adding if needed.
	 *
	 * @param key
	 * @param value
	 */
	public void put(final String key,
					final String value)
	{
		// A later put replaces an existing value only when it is strictly longer; an equal or
		// shorter value is dropped.
		final String prev = m_cache.putIfAbsent(key, value);
		if (null != prev && value.length() > prev.length())
			m_cache.put(key, value );
	}

	/**
	 * Builds a summary of the cache, sorted by key.
	 *
	 * @param detail include the length and key of each entry
	 * @param content include the value of each entry
	 * @return the summary text
	 */
	public String getInfo(final boolean detail, final boolean content)
	{
		final StringBuffer buf = new StringBuffer();
		final TreeSet<String> sortedKeys = new TreeSet<String>();
		sortedKeys.addAll(m_cache.keySet());
		final Iterator<String> iterator = sortedKeys.iterator();
		long totCount = 0;
		while (iterator.hasNext())
		{
			final String key = iterator.next();
			final String value = m_cache.get(key);
			if (detail)
			{
				// -1 marks a key that was removed after the sorted key snapshot was taken.
				buf.append(null == value ? -1 : value.length());
				buf.append("\t");
				buf.append(key);
				buf.append("\n");
			}
			if (content)
			{
				buf.append("Content:\n");
				buf.append(value);
				buf.append("\n\n\n");
			}
			totCount += null == value ? 0 : value.length();
		}
		buf.append(m_cache.size());
		buf.append(" keys, total length=");
		buf.append(totCount);
		buf.append("\n");
		return buf.toString();
	}

	public static ElementCache getInstance()
	{
		return sm_singleton;
	}
}
