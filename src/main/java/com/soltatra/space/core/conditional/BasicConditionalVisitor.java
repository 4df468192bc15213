/*
 * Visitor that accepts every group and predicate, so ConditionalList.accept walks the whole tree.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.space.core.SpaceException;

public class BasicConditionalVisitor implements ConditionalVisitor
{
	public boolean visit( ConditionalList group ) throws SpaceException
	{
		return true;
	}

	public boolean visit( ConditionalPredicate leaf ) throws SpaceException
	{
		return true;
	}
}
