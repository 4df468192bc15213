/*
 * Unary presence test: null fails, a String must be non-empty, and any other non-null object
 * passes.
 */
package com.soltatra.space.core.conditional.operator;

public class ExistOperator extends UnaryOperator {

	ExistOperator() {
	}

	public int getId() {
		return Operator.EXISTS;
	}

	public boolean evaluate(Object operand) {
		if (operand == null) {
			return false;
		}
		else if (operand instanceof String) {
			return ((String) operand).length() > 0;
		}
		return true;
	}
}
