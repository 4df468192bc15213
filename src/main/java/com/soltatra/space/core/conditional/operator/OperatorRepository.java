/*
 * Static registry holding one shared operator instance per id. The static block fills it once at
 * class load, and get looks operators up by id.
 */
package com.soltatra.space.core.conditional.operator;

import gnu.trove.TIntObjectHashMap;

public class OperatorRepository {
	
	protected static final boolean CASE_SENSITIVE = true;
	protected static final boolean CASE_INSENSITIVE = false;

	/**
	 * Every caller shares these instances, so an operator holds no state besides its fixed case
	 * flag.
	 */
	private static final TIntObjectHashMap OPERATORS = new TIntObjectHashMap();
	private static final int NEGATE = -20;

	static {
		// Each put keys by getId, so the two instances of one class stay apart through their case
		// flag; a repeated id would replace the earlier entry.
		put(new BetweenOperator(CASE_SENSITIVE));
		put(new BetweenOperator(CASE_INSENSITIVE));
		put(new EqualOperator(CASE_SENSITIVE));
		put(new EqualOperator(CASE_INSENSITIVE));
		put(new ExistOperator());
		put(new GreaterOperator());
		put(new GreaterEqualOperator());
		put(new InOperator(CASE_SENSITIVE));
		put(new InOperator(CASE_INSENSITIVE));
		put(new LessOperator());
		put(new LessEqualOperator());
		put(new MatchOperator());
		put(new ContainOperator());
	}

	private static void put(Operator op) {
		OPERATORS.put(op.getId(), op);		
	}
	
	/**
	 * An id with no registered operator returns null.
	 */
	public static Operator get(int type) {
		return (Operator) OPERATORS.get(type);
	}
}
