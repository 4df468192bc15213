/*
 * Equality operator with a case flag. Two nulls are equal, and a null against a non-null is not.
 * Two Lists are compared as multisets, two Strings as text, and a Number against a Number or
 * String as truncated longs. Every other pair falls back to equals.
 */
package com.soltatra.space.core.conditional.operator;

import gnu.trove.TObjectHashingStrategy;
import gnu.trove.TObjectIntHashMap;

import java.util.Iterator;
import java.util.List;

public class EqualOperator extends BinaryOperator {
	
	/**
	 * Hashes Strings by their lowercase form and compares them with equalsIgnoreCase, so "Abc" and
	 * "aBC" share one key in the count map; other objects use their own hashCode and equals.
	 */
	private static final TObjectHashingStrategy CI_STRATEGY = new TObjectHashingStrategy() {
		public int computeHashCode(Object o) {
			if (o instanceof String) {
				return ((String)o).toLowerCase().hashCode();
			}
			return o.hashCode();
		}

		public boolean equals(Object o1, Object o2) {
			if (o1 == null) {
				return o2 == null;
			}
			if ((o1 instanceof String) && (o2 instanceof String)) {
				return ((String)o1).equalsIgnoreCase((String)o2);
			}
			return o1.equals(o2);
		}
	};
	
	/**
	 * True gives EQUALS and exact matching; false gives EQUALS_CI and case-insensitive String and
	 * List matching.
	 */
	private boolean m_caseSensitive;

	EqualOperator() {
		this(true);
	}

	
	EqualOperator(final boolean caseSensitive) {
		m_caseSensitive = caseSensitive;
	}

	public int getId() {
		return m_caseSensitive ? EQUALS : EQUALS_CI;
	}

	
	public boolean evaluate(Object operand, Object value) {
		if (operand == null) {
			return (value == null);
		}
		
		if (value == null) {
			return false;
		}
		
		if (operand instanceof List && value instanceof List) {
			return evaluate((List) operand, (List) value);
		}
		
		if (operand instanceof String && value instanceof String) {
			// two Strings are compared as plain text, not as numbers
			String lhs = (String) operand;
			String rhs = (String) value;
			return m_caseSensitive ? lhs.equals(rhs) : lhs.equalsIgnoreCase(rhs);
		}
		
		if (value instanceof Number) {
			// a Number on either side makes this a long-based numeric compare
			if (operand instanceof String || operand instanceof Number) {
				// A String operand is parsed, so "42" equals Integer 42, while "abc" throws
				// NumberFormatException. Double 2.5 equals Long 2 because both sides are
				// truncated.
				long number = AbstractNumericalOperator.toLong(operand);
				return number == ((Number)value).longValue();						
			}
		}
		else if (operand instanceof Number) {
			if (value instanceof String || value instanceof Number) {
				long number = AbstractNumericalOperator.toLong(value);
				return number == ((Number)operand).longValue();						
			}
		}
		
		// any other combination falls back to object equality
		return operand.equals(value);
	}
		
	/**
	 * Multiset compare: counts each operand element, then takes one off for each value element.
	 * For [a,a,b] against [a,b,b], the counts {a:2,b:1} become {a:1,b:1}, then {a:1}, and the
	 * second b is missing, so the result is false.
	 */
	public boolean evaluate(List operand, List value) {
		if (operand == null) {
			return (value == null);
		}
		
		if (null == value) {
			return false;
		}
		
		// Lists of different sizes can never match, so this check rejects them before any
		// counting.
		if (operand.size() != value.size()) {
			return false;
		}

		// In case-insensitive mode, CI_STRATEGY makes "A" and "a" count as the same element.
		TObjectIntHashMap hash = m_caseSensitive
			? new TObjectIntHashMap(operand.size())
			: new TObjectIntHashMap(operand.size(), CI_STRATEGY);
				
		for (Iterator i=operand.iterator(); i.hasNext();) {
			Object obj = i.next();
			if (hash.containsKey(obj)) {
				int count = hash.get(obj);
				hash.put(obj, count+1);
			}
			else {
				hash.put(obj, 1);
			}
		}

		for (Iterator i=value.iterator(); i.hasNext();) {
			Object val = i.next();
			if (hash.containsKey(val)) {
				int cnt = hash.get(val);
				if (cnt == 1) {
					// The key is removed when its count reaches zero, so containsKey reports only
					// elements still left to match.
					hash.remove(val);
				}
				else {
					hash.put(val, cnt-1);
				}
			}
			else {
				return false;//missing all or part of operand
			}
		}
		// The map empties only when every operand element was matched by a value element.
		return hash.isEmpty();
	}

}
