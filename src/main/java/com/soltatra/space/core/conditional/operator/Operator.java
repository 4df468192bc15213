/*
 * Contract for condition operators: an id from the constants below, a unary flag, and both
 * evaluate forms.
 */
package com.soltatra.space.core.conditional.operator;

public interface Operator {

	/**
	 * OperatorRepository keys its shared operators by these ids, so each id is unique and each
	 * case-insensitive variant has its own.
	 */
	int EQUALS = 0;
	int GT = 1;
	int GTE = 2;
	int LT = 3;
	int LTE = 4;
	int BETWEEN = 5;
	int EXISTS = 6;
	int MATCHES = 7;
	int IN = 8;
	int IN_CI = 9;
	int EQUALS_CI = 10;
	int BETWEEN_CI = 11;
	int CONTAINS = 12;

	int getId();
	boolean isUnary();
	boolean evaluate(Object leftOperand, Object rightOperand);
	boolean evaluate(Object operand);		
}
