/*
 * Stackless exception for an absent operand; the no-argument form uses the message key
 * firstArgument.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.space.core.StacklessSpaceException;

public class MissingOperandException extends StacklessSpaceException
{
	public MissingOperandException()
	{
		super( "firstArgument" );
	}

	public MissingOperandException( String key, Object[] args )
	{
		super( key, args );
	}
}
