/*
 * Wraps one Conditional and passes equality, hashing and reset on to it. collectActuals walks the
 * condition tree with a visitor. For each predicate leaf the walk reaches, it asks the leaf's
 * left-hand extractor to write its extracted value into the caller's map, provided that extractor
 * is ActualCollectable. Subclasses add their own fields to equality by overriding doEquals.
 */
package com.soltatra.space.core.conditional.listener;

import com.soltatra.space.core.SpaceException;
import com.soltatra.space.core.conditional.ActualCollectable;
import com.soltatra.space.core.conditional.BasicConditionalVisitor;
import com.soltatra.space.core.conditional.Conditional;
import com.soltatra.space.core.conditional.ConditionalPredicate;
import com.soltatra.space.core.conditional.OperandExtractor;

import java.io.Serializable;
import java.util.Map;

public abstract class ElementEventConditions implements Serializable, Cloneable {	
	private static final long serialVersionUID = -1L;
	
	private Conditional m_condition;
	

	public ElementEventConditions() {
	}
	
	protected ElementEventConditions(final Conditional condition) {
		m_condition = condition;
	}
	
	public Conditional getCondition() {
		return m_condition;
	}
	
	public void setCondition(final Conditional condition) {
		m_condition = condition;
	}
	
	/**
	 * The exact-class check runs before doEquals, so doEquals can cast without risk, and instances
	 * of two different subclasses are never equal.
	 */
	public final boolean equals(Object o) {
		return this == o
			|| (o != null)
			&& (getClass() == o.getClass())
			&& doEquals(o);
	}
	
	protected boolean doEquals(final Object o) {
		final ElementEventConditions that = (ElementEventConditions) o;
		// Requires a condition to have been set, because m_condition is dereferenced directly; the
		// same holds for hashCode and reset.
		return m_condition.equals(that.m_condition);
	}
	
	public int hashCode() {
		return m_condition.hashCode();

	}
	
	public void reset() {
		m_condition.reset();
	}
	
	public void collectActuals(final Map map, final Object value) throws Exception {
		// A null value ends the call before the condition tree is visited, so the map is left
		// untouched.
		if (value == null) {
			return;
		}
		
		getCondition().accept(new BasicConditionalVisitor() {
			public boolean visit(final ConditionalPredicate leaf) throws SpaceException {
				OperandExtractor extractor = leaf.getLhsOperandExtractor();
				if (extractor instanceof ActualCollectable) {
					((ActualCollectable) extractor).collectExtractedValue(map);
				}
				return true;
			}
		});
	}
}
