/*
 * Turns condition tracing on or off from the tw.conditional.trace system property; while it is on,
 * each helper call creates its own new PropertyStream.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.common.util.PropertyStream;

public class ConditionTrace
{
	public static boolean DEBUG = Boolean.getBoolean( "tw.conditional.trace" );

	public static void suspend()
	{
		DEBUG = false;
	}

	/**
	 * Reads the property again, so tracing comes back only if the property is still set.
	 */
	public static void resume()
	{
		DEBUG = Boolean.getBoolean( "tw.conditional.trace" );
	}

	public static PropertyStream getPropertyStream()
	{
		return DEBUG ? new PropertyStream() : null;
	}

	public static void begin( String section )
	{
		if ( DEBUG )
			getPropertyStream().begin( section );
	}

	public static void end()
	{
		if ( DEBUG )
			getPropertyStream().end();
	}

	public static void writeProperty( String key, Object value )
	{
		if ( DEBUG )
			getPropertyStream().property( key, value );
	}
}
