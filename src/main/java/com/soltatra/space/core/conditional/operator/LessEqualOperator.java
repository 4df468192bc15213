/*
 * Numeric less-or-equal test on operands converted to longs, e.g. 4 <= 4 is true.
 */
package com.soltatra.space.core.conditional.operator;

public class LessEqualOperator extends AbstractNumericalOperator {
	
	LessEqualOperator() {
	}
	
	public int getId() {
		return Operator.LTE;
	}
	
	public boolean evaluate(long lhs, long rhs) {
		return lhs <= rhs;
	}
	
}
