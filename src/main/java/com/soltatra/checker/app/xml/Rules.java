/*
 * Rule catalogue: rule groups and rules kept in two separate ordered lists, plus a
 * generating-version string. Each add appends to whichever list its getter currently returns.
 */
package com.soltatra.checker.app.xml;

import java.util.List;
import java.util.Vector;

public class Rules {
	private String m_attribGeneratingVersion;
	private List<RuleGroup> m_ruleGroups = new Vector<RuleGroup>();
	private List<Rule> m_rules = new Vector<Rule>();
	
	public void add(RuleGroup ruleGroup) {
		getRuleGroups().add(ruleGroup);
	}
	public void add(Rule rule){
		getRules().add(rule);
	}
	public String getAttribGeneratingVersion() {
		return m_attribGeneratingVersion;
	}
	public void setAttribGeneratingVersion(String attribGeneratingVersion) {
		this.m_attribGeneratingVersion = attribGeneratingVersion;
	}
	public List<RuleGroup> getRuleGroups() {
		return m_ruleGroups;
	}
	public void setRuleGroups(List<RuleGroup> ruleGroups) {
		this.m_ruleGroups = ruleGroups;
	}
	public List<Rule> getRules() {
		return m_rules;
	}
	public void setRules(List<Rule> rules) {
		this.m_rules = rules;
	}
	
	/**
	 * Reports counts only, with a trailing space, e.g. Rules ver=null, 0 RuleGroups, 0 Rules for a
	 * fresh instance.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("Rules ver=");
		buf.append(getAttribGeneratingVersion());
		buf.append(", ");
		buf.append(getRuleGroups().size());
		buf.append(" RuleGroups, ");
		buf.append(getRules().size());
		buf.append(" Rules ");
		return buf.toString();
	}
}
