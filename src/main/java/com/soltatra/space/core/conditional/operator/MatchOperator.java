/*
 * Regular-expression test against the whole operand. The right side is either a String turned into
 * a Pattern by Regex.getPattern or an already compiled Pattern.
 */
package com.soltatra.space.core.conditional.operator;

import com.soltatra.common.util.Regex;

import java.util.regex.Pattern;

public class MatchOperator extends BinaryOperator {

	MatchOperator() {
	}

	public int getId() {
		return Operator.MATCHES;
	}

	public boolean evaluate(Object operand, Object regex) {
		if (operand == null) {
			return false;
		}
		Pattern pattern = regex instanceof String
				? Regex.getPattern((String) regex)
				: (Pattern) regex;
		// matches needs the whole operand to match, so "ab" fails the regex "a". The cast throws
		// for a non-String operand.
		return pattern.matcher((String) operand).matches();
	}
}
