/*
 * Stackless exception whose message key gets the element name as its only argument.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.space.core.StacklessSpaceException;

public class NoElementContentException extends StacklessSpaceException
{
	public NoElementContentException( String elementName )
	{
		super( "noElementContentException.error.text", new Object[]{ elementName } );
	}
}
