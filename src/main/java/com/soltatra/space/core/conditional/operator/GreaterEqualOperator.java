/*
 * Numeric greater-or-equal test on operands converted to longs, e.g. 5 >= 5 is true.
 */
package com.soltatra.space.core.conditional.operator;

public class GreaterEqualOperator extends AbstractNumericalOperator {
	
	GreaterEqualOperator() {
	}
	
	public int getId() {
		return Operator.GTE;
	}
	
	public boolean evaluate(long lhs, long rhs) {
		return lhs >= rhs;
	}
	
}
