/*
 * Numeric strictly-greater test on operands converted to longs, e.g. 5 > 5 is false.
 */
package com.soltatra.space.core.conditional.operator;

public class GreaterOperator extends AbstractNumericalOperator {
	
	GreaterOperator() {
	}
	
	public int getId() {
		return Operator.GT;
	}
	
	public boolean evaluate(long lhs, long rhs) {
		return lhs > rhs;
	}
	
}
