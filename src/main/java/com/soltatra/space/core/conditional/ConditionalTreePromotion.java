/*
 * Rebuilds a conditional tree, replacing each predicate whose extractor is ActualCollectable and
 * whose key is in the observed-values map with an OR of predicates built from those values.
 * Expansion keeps the original and adds an EQUALS for each observed value the original rejects;
 * narrowing adds one for every observed value and keeps the original only when NOT_EXTRACTED was
 * observed. Lists are rebuilt bottom-up, merging a child list into a parent of the same kind and
 * skipping children equal to ones already in the parent.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.space.core.conditional.operator.Operator;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ConditionalTreePromotion
{
	private PromotePredicateHandler m_handler;
	/**
	 * Maps an extractor's collectable key to the Set of values observed for it, which may include
	 * the EXTRACTED_NULL and NOT_EXTRACTED markers.
	 */
	private Map m_observedValues;

	ConditionalTreePromotion( Map observedValues, PromotePredicateHandler predicateHandler )
	{
		m_handler = predicateHandler;
		m_observedValues = observedValues;
	}

	/**
	 * We only promote predicates by expanding or by narrowing them. 
	 * 
	 * @param source	{@link ConditionalPredicate} or {@link ConditionalList}
	 * @return {@link Conditional}
	 */
	Conditional promote( Conditional source, ConditionalList parent )
	{
		if ( source instanceof ConditionalList )
		{
			return promoteList( (ConditionalList)source, parent );
		}
		else
		{
			// Any non-list is cast to ConditionalPredicate; both handlers return a new predicate
			// or a new OR list, never the source itself.
			return m_handler.promote( m_observedValues, (ConditionalPredicate)source );
		}
	}

	Conditional promoteList( ConditionalList sourceList, ConditionalList parent )
	{
		ConditionalList currentParent;
		// A fresh list is made when there is no parent or the parent is of the other kind; a
		// same-kind parent is reused, so AND(a, AND(b, c)) becomes AND(a, b, c).
		if ( parent == null || sourceList.getClass() != parent.getClass() )
		{
			if ( sourceList.isAndList() )
				currentParent = ConditionalList.createAndList();
			else
				currentParent = ConditionalList.createOrList();
		}
		else
		{
			currentParent = parent;
		}

		for ( Iterator sourceIterator = sourceList.getConditions().iterator(); sourceIterator.hasNext(); )
		{
			Conditional sourceChild = (Conditional)sourceIterator.next();
			Conditional newChild = promote( sourceChild, currentParent );
			// newChild is currentParent when a same-kind child list has already put its children
			// here, so there is nothing more to add.
			if ( newChild != currentParent )
			{
				// Snapshot taken before this merge; duplicates are checked only against it, so two
				// equal children inside newChild are both added.
				Set priorSiblings = new HashSet( currentParent.getConditions() );
				if ( currentParent.getClass() != newChild.getClass() )
				{
					// A list of the other kind with at most one child is unwrapped; an empty one,
					// such as a narrowing of an empty observed set, adds nothing and drops the
					// predicate.
					if ( newChild instanceof ConditionalList && ((ConditionalList) newChild ).size() <= 1 )
					{
						ConditionalList newList = (ConditionalList)newChild;
						for ( Iterator newChildren = newList.getConditions().iterator(); newChildren.hasNext(); )
						{
							Conditional aChild = (Conditional)newChildren.next();
							if ( ! priorSiblings.contains( aChild ) )
								currentParent.add( aChild );
						}
					}
					else
					{
						if ( ! priorSiblings.contains( newChild ) )
							currentParent.add( newChild );
					}
				}
				else
				{
					// Same class as the parent means newChild is a list of the same kind, so its
					// children are merged in rather than nested.
					ConditionalList newList = (ConditionalList)newChild;
					for ( Iterator newChildren = newList.getConditions().iterator(); newChildren.hasNext(); )
					{
						Conditional aChild = (Conditional)newChildren.next();
						if ( ! priorSiblings.contains( aChild ) )
							currentParent.add( aChild );
					}
				}
			}
		}

		// A parent left with one list child is replaced by that child, so AND(OR(a, b)) becomes
		// OR(a, b); a single predicate stays wrapped.
		if ( currentParent.size() == 1 )
		{
			Conditional singleChild = (Conditional)currentParent.getConditions().get( 0 );
			if ( singleChild instanceof ConditionalList )
				return singleChild;
		}

		return currentParent;
	}

	public static Conditional expand( Conditional condition, Map observedValues )
	{
		// Starts with no parent, so the input's lists and predicates are not modified; new
		// predicates share the input's extractors.
		ConditionalTreePromotion ctp = new ConditionalTreePromotion( observedValues, sm_expander );
		return ctp.promote( condition, null );
	}

	public static Conditional narrow( Conditional condition, Map observedValues )
	{
		ConditionalTreePromotion ctp = new ConditionalTreePromotion( observedValues, sm_narrower );
		return ctp.promote( condition, null );
	}

	static abstract class PromotePredicateHandler
	{
		abstract Conditional promote( Map observed, ConditionalPredicate source );
		/**
		 * Tells whether the source predicate already accepts an observed value, in which case no
		 * predicate is built for it.
		 */
		abstract boolean coversObserved( ConditionalPredicate source, Object observedValue );

		/**
		 * Builds one predicate per observed value. NOT_EXTRACTED is skipped, EXTRACTED_NULL
		 * becomes a negated unary predicate, and any other value becomes a binary predicate
		 * against that value. Example: narrowing with {"a", EXTRACTED_NULL, NOT_EXTRACTED} gives
		 * OR(original, EQUALS "a", not EXISTS).
		 */
		ConditionalList createFromObservedList( ConditionalPredicate source, Set values )
		{
			ConditionalList expansionList = ConditionalList.createOrList();
			for ( Iterator iter = values.iterator(); iter.hasNext(); )
			{
				Object value = iter.next();
				if ( CachedOperandExtractor.NOT_EXTRACTED.equals( value ) )
					continue;

				boolean extractedNull = CachedOperandExtractor.EXTRACTED_NULL.equals( value );
				if ( coversObserved( source, extractedNull ? null : value ) )
					continue;

				ConditionalPredicate newCond;
				if ( extractedNull )
				{
					newCond = new ConditionalPredicate( Operator.EXISTS, source.getLhsOperandExtractor() );
					newCond.negate( true );
				}
				else
				{
					newCond = new ConditionalPredicate( Operator.EQUALS, source.getLhsOperandExtractor(), value );
				}
				expansionList.add( newCond );
			}

			return expansionList;
		}
	}

	static PromotePredicateHandler sm_expander = new PromotePredicateHandler()
	{
		public Conditional promote( Map observed, ConditionalPredicate source )
		{
			OperandExtractor lhs = source.getLhsOperandExtractor();
			if ( lhs instanceof ActualCollectable )
			{
				ActualCollectable extractor = (ActualCollectable)lhs;
				Object key = extractor.getCollectableKey();
				if ( observed.containsKey( key ) )
				{
					// The original goes first, so the OR accepts everything the original did plus
					// each observed value it rejected.
					Conditional expansion = createFromObservedList( source, (Set)observed.get( key ) );
					if ( expansion instanceof ConditionalList )
						((ConditionalList)expansion).getConditions().add( 0, duplicatePredicate( source ) );
					return expansion;
				}
			}

			return duplicatePredicate( source );
		}

		boolean coversObserved( ConditionalPredicate source, Object observedValue )
		{
			// An EXTRACTED_NULL value arrives here as null, so the operator is tested against a
			// null left operand.
			boolean opEvaluation = source.getOperator().evaluate( observedValue, source.getRhsOperand() );
			return source.isNegated() ? ! opEvaluation : opEvaluation;
		}
	};

	static PromotePredicateHandler sm_narrower = new PromotePredicateHandler()
	{
		public Conditional promote( Map observed, ConditionalPredicate source )
		{
			OperandExtractor lhsExtractor = source.getLhsOperandExtractor();
			if ( lhsExtractor instanceof ActualCollectable )
			{
				ActualCollectable collectable = (ActualCollectable)lhsExtractor;
				Object key = collectable.getCollectableKey();
				if ( observed.containsKey( key ) )
				{
					Set observedValues = (Set)observed.get( key );
					Conditional narrowing = createFromObservedList( source, observedValues );
					if ( narrowing instanceof ConditionalList )
					{
						// Without a NOT_EXTRACTED marker the result holds only the observed
						// values, and the original test is dropped.
						if ( observedValues.contains( CachedOperandExtractor.NOT_EXTRACTED ) )
							((ConditionalList)narrowing).getConditions().add( 0, duplicatePredicate( source ) );
					}
					return narrowing;
				}
			}

			return duplicatePredicate( source );
		}

		boolean coversObserved( ConditionalPredicate source, Object observedValue )
		{
			// Always false, so every observed value except NOT_EXTRACTED gets its own predicate.
			return false;
		}
	};

	static ConditionalPredicate duplicatePredicate( ConditionalPredicate source )
	{
		// Equal but separate predicate sharing the extractor and right operand and keeping
		// negation, so rebuilt trees share no predicate objects with the input.
		ConditionalPredicate duplicate;
		if ( source.getOperator().isUnary() )
			duplicate = new ConditionalPredicate( source.getOperator().getId(),
			                                      source.getLhsOperandExtractor() );
		else
			duplicate = new ConditionalPredicate( source.getOperator().getId(),
			                                      source.getLhsOperandExtractor(),
			                                      source.getRhsOperand() );
		duplicate.negate( source.isNegated() );
		return duplicate;
	}
}
