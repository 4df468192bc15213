/*
 * Common contract for predicates and AND/OR lists: evaluate a source, accept a visitor, clear
 * cached state.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.space.core.SpaceException;

import java.io.Serializable;

public interface Conditional extends Serializable
{
	boolean evaluate( Object object ) throws Exception;
	boolean accept( ConditionalVisitor visitor ) throws SpaceException;
	void reset();
}
