/*
 * Base for one-operand operators: isUnary reports true, and the two-argument evaluate ignores the
 * right operand and delegates.
 */
package com.soltatra.space.core.conditional.operator;

public abstract class UnaryOperator implements Operator {

	public final boolean evaluate(Object leftOperand, Object rightOperand) {
		return evaluate(leftOperand);
	}

	public boolean isUnary() {
		return true;
	}
}
