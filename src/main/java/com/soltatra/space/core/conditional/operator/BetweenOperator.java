/*
 * Inclusive range test. The right operand is an Object array whose first two elements are the min
 * and the max. The type of min alone picks a numeric comparison (through toLong) or a string
 * comparison. The case flag matters only for strings.
 */
package com.soltatra.space.core.conditional.operator;

import java.util.Date;

public class BetweenOperator extends BinaryOperator {
	
	/**
	 * True gives the BETWEEN id and compareTo; false gives BETWEEN_CI and compareToIgnoreCase.
	 */
	private boolean m_caseSensitive;

	BetweenOperator() {
		this(true);
	}

	
	BetweenOperator(final boolean caseSensitive) {
		m_caseSensitive = caseSensitive;
	}

	public int getId() {
		return m_caseSensitive ? BETWEEN : BETWEEN_CI;
	}

	public boolean evaluate(final Object operand, final Object range) {
		if (operand != null && range != null) {
			Object min = ((Object[]) range)[0];
			Object max = ((Object[]) range)[1];
			// The operand and max are converted whatever their types, so a String operand "5" with
			// the range [1, 10] evaluates to true.
			if (min instanceof Number || min instanceof Date) {
				return evaluate(AbstractNumericalOperator.toLong(operand), AbstractNumericalOperator.toLong(min), AbstractNumericalOperator.toLong(max));		
			}
			else if (min instanceof String) {
				// The operand and max are cast to String, so a non-String value throws
				// ClassCastException.
				return evaluate((String) operand, (String) min, (String) max);			
			}
			else {
				throw new UnsupportedOperationException("Right hand side was passed an array of "+min.getClass().getName()+", but this operator " +
					"can only operate on Numbers, Dates or Strings.");
			}
		}
		else {
			return false;
		}
	}
	
	public boolean evaluate(final long operand, final long[] range) {
		return evaluate(operand, range[0], range[1]);
	}
	
	private boolean evaluate(long operand, final long min, final long max) {
		// Both ends are inclusive: 3 lies in [3, 7] and 8 does not; if min is greater than max,
		// the result is false.
		return (min <= operand) && (operand <= max);
	}

	
	public boolean evaluate(final String operand, final String min, final String max) {
		if (m_caseSensitive) {
			// Compares by UTF-16 code units, so in this mode "B" sorts before "a" and falls
			// outside the range ["a", "c"].
			return operand.compareTo(min) >= 0 && operand.compareTo(max) <= 0;			
		}
		else {
			return operand.compareToIgnoreCase(min) >= 0 && operand.compareToIgnoreCase(max) <= 0;						
		}
	}
	
	
}
