/*
 * Ordered list of RuleRef entries; add appends to the current list, which setRuleRefs can swap for
 * another.
 */
package com.soltatra.checker.app.xml;

import java.util.List;
import java.util.Vector;

public class RulesRef
{
	private List<RuleRef> m_ruleRefs= new Vector<RuleRef>();

	public void add(RuleRef ruleRef) {
		getRuleRefs().add(ruleRef);
	}

	public List<RuleRef> getRuleRefs() {
		return m_ruleRefs;
	}

	public void setRuleRefs(List<RuleRef> ruleRefs)
	{
		m_ruleRefs = ruleRefs;
	}
}
