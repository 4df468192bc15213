/*
 * Base for operators that compare two operands as longs. A null on either side gives false.
 * Otherwise both sides go through toLong and then to the subclass's long comparison.
 */
package com.soltatra.space.core.conditional.operator;

import java.util.Date;

public abstract class AbstractNumericalOperator extends BinaryOperator  {
	
	public boolean evaluate(Object leftOperand, Object rightOperand) {
		if (leftOperand == null || rightOperand == null) {
			return false;
		}
		else {
			return evaluate(toLong(leftOperand), toLong(rightOperand));
		}
	}

	/**
	 * A String is parsed with Long.parseLong, so "12" becomes 12 and "1.5" throws
	 * NumberFormatException. A Date becomes its millisecond time. Anything else is cast to Number
	 * and truncated, so 2.9 becomes 2; any other type throws ClassCastException.
	 */
	protected static long toLong(Object number) {
		return (number instanceof String) ? Long.parseLong((String) number) :
			((number instanceof Date) ? ((Date) number).getTime() : ((Number) number).longValue());
	}
	
	public abstract boolean evaluate(long lhs, long rhs);
	
}
