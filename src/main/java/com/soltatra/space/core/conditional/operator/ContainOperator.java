/*
 * Case-insensitive search for a wildcard pattern anywhere in a String. Regex.wildcardToPattern
 * turns the pattern into a regex, and find lets a match start at any position.
 */
package com.soltatra.space.core.conditional.operator;

import com.soltatra.common.util.Regex;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ContainOperator extends BinaryOperator {

	ContainOperator() {
	}

	public int getId() {
		return Operator.CONTAINS;
	}

	public boolean evaluate(Object operand, Object pattern) {
		// A null or non-String on either side gives false rather than an exception.
		if (operand == null || pattern == null
				|| !(operand instanceof String) || !(pattern instanceof String)) {
			return false;
		}
		String operandStr = (String) operand;
		String patternStr = (String) pattern;
		// An empty pattern matches any String, even an empty one. An empty operand then fails
		// without a regex being built.
		if (patternStr.length() == 0) {
			return true;
		}
		if (operandStr.length() == 0) {
			return false;
		}
		try {
			Pattern regex = Regex.wildcardToPattern(patternStr, Pattern.CASE_INSENSITIVE);
			return regex.matcher(operandStr).find();
		} catch (PatternSyntaxException e) {
			return false;
		}
	}

}
