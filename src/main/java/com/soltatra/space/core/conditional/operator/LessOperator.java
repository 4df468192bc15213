/*
 * Numeric strictly-less test on operands converted to longs, e.g. 4 < 4 is false.
 */
package com.soltatra.space.core.conditional.operator;

public class LessOperator extends AbstractNumericalOperator {
	
	LessOperator() {
	}
	
	public int getId() {
		return Operator.LT;
	}
	
	public boolean evaluate(long lhs, long rhs) {
		return lhs < rhs;
	}
	
}
