/*
 * Callbacks for the two node kinds; returning false stops ConditionalList.accept from visiting
 * further.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.space.core.SpaceException;

public interface ConditionalVisitor
{
	boolean visit( ConditionalList group ) throws SpaceException;
	boolean visit( ConditionalPredicate leaf ) throws SpaceException;
}
