/*
 * Membership test against a List on the right. A single left value is matched with List.contains,
 * or with equalsIgnoreCase when case-insensitive. A List on the left passes only if each of its
 * elements appears in the right List.
 */
package com.soltatra.space.core.conditional.operator;

import java.util.Iterator;
import java.util.List;

public class InOperator extends BinaryOperator {
	
	private boolean m_caseSensitive;

	InOperator() {
		this(true);
	}

	public int getId() {
		return m_caseSensitive ? IN : IN_CI;
	}
	
	InOperator(final boolean caseSensitive) {
		m_caseSensitive = caseSensitive;
	}

	
	public boolean evaluate(final Object leftOperand, final Object rightOperand) {
		// The right operand must be a List; the cast throws for any other type.
		List list = (List) rightOperand;
		if ((leftOperand instanceof List) == false) {
			// The case-insensitive path casts the left operand to String, so a non-String value
			// throws ClassCastException.
			return (m_caseSensitive 
				? list.contains(leftOperand) 
				: eval((String) leftOperand, list));		
		}
		else {
			return eval((List) leftOperand, list);
		}
	}
	
	
	
	private boolean eval(final String str, final List list) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			// A null value is in the list only where the list holds a null, as with contains.
			if (null == str ? null == it.next() : str.equalsIgnoreCase((String) it.next())) {
				return true;
			}
		}
		return false;
	}

	public boolean eval(final List left, final List right) {
		if (left == null) return (right == null);
		if (right == null) return false;
		if (m_caseSensitive) {
			// containsAll ignores how often an element occurs, so [a, a] is in [a].
			return right.containsAll(left);
		}
		else {
			for (Iterator li=left.iterator(); li.hasNext();) {
				String obj = (String) li.next();
				boolean isIn = false;
				for (Iterator ri=right.iterator(); ri.hasNext();) {
					String str = (String) ri.next();
					// A null element matches only a null in the right List.
					if ((str == null && obj == null) || (str != null && str.equalsIgnoreCase(obj))) {
						isIn = true;
						break;
					}
				}
				if (!isIn) return false;
			}
			return true;
		}
	}

}
