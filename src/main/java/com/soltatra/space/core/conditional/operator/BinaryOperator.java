/*
 * Base for two-operand operators: isUnary reports false, and the one-argument evaluate always
 * throws, so callers must use the two-argument form.
 */
package com.soltatra.space.core.conditional.operator;

public abstract class BinaryOperator implements Operator {
	
	public final boolean evaluate(Object operand) {
		throw new UnsupportedOperationException();//should never be called
	}

	public boolean isUnary() {
		return false;
	}
}
