/*
 * Evaluates the wrapped condition with the whole content string as its source, so predicates using
 * PropertyExtractor search that text.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.space.core.SpaceException;

public class PropertyContentConditions extends ContentConditions
{
	private static final long serialVersionUID = -8106525964154843538L;
	
	public PropertyContentConditions() {}
	
	public PropertyContentConditions( Conditional condition, int type ) throws SpaceException
	{
		super( condition, type );
	}
	
	@Override
	public boolean eval(String propertyContent) throws Exception
	{
		return getCondition().evaluate(propertyContent);
	}
}
