/*
 * Gives every extractor the same evaluation path: take the left operand from the source, let a
 * subclass check it, apply the operator to it and the right operand, and record actual, expected
 * and result when tracing is on.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.common.util.PropertyStream;
import com.soltatra.space.core.SpaceException;
import com.soltatra.space.core.conditional.operator.Operator;

abstract public class AbstractOperandExtractor implements OperandExtractor
{
	private static final long serialVersionUID = 7488147483999270354L;

	public boolean evaluate( Operator op, Object source, Object rhs ) throws SpaceException
	{
		PropertyStream trace = ConditionTrace.getPropertyStream();

		Object lhs = extractFrom( source );
		// validate runs before the operator, so a subclass can throw a SpaceException and keep an
		// unsuitable operand from reaching op.evaluate.
		validate( op, lhs, rhs );

		boolean result = op.evaluate( lhs, rhs );

		if ( trace != null )
		{
			trace.property( "Actual", lhs );
			trace.property( "Expected", rhs );
			trace.property( "Result", Boolean.valueOf( result ) );
		}

		return result;
	}

	protected void validate( Operator op, Object lhs, Object rhs ) throws SpaceException
	{
		// default no-op
	}

	protected abstract Object extractFrom( Object source ) throws SpaceException;
}
