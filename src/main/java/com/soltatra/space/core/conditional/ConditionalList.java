/*
 * Holds an ordered list of child conditionals that the AND and OR subclasses evaluate left to
 * right, stopping early, each inside a trace section. accept walks the tree depth-first and stops
 * as soon as the visitor or a child returns false, and reset passes down to every child. Equality
 * depends on the concrete class and the list contents.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.space.core.SpaceException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract public class ConditionalList implements Conditional
{
	private static final long serialVersionUID = 1L;

	/**
	 * Raw list of Conditional elements; getConditions returns this same list, so anything a caller
	 * adds to it becomes a child here.
	 */
	protected List m_conditions;

	/// Construction

	protected ConditionalList()
	{
		m_conditions = new ArrayList();
	}

	/// Access

	public void add( Conditional condition )
	{
		m_conditions.add( condition );
	}

	public List<Conditional> getConditions()
	{
		return m_conditions;
	}

	public int size()
	{
		return m_conditions.size();
	}

	public void clear()
	{
		m_conditions.clear();
	}

	public boolean isEmpty()
	{
		return m_conditions.isEmpty();
	}

	/// Base classes compare/replace

	public boolean equals( Object obj )
	{
		// Lists of different subclasses never compare equal, so an AND and an OR with the same
		// children differ.
		if ( obj == null || getClass() != obj.getClass() )
			return false;

		ConditionalList that = (ConditionalList)obj;
		return m_conditions.equals( that.m_conditions );
	}

	/**
	 * The hash is computed on first use and not recomputed after add or clear. 0, also what a
	 * deserialized list starts with, means "not yet computed".
	 */
	private transient int m_hashCode = 0;

	public int hashCode()
	{
		if ( m_hashCode == 0 )
			m_hashCode = m_conditions.hashCode();

		return m_hashCode;
	}

	/// Evaluation
	
	public boolean accept( ConditionalVisitor visitor ) throws SpaceException
	{
		// A false from the visitor for the group stops the walk before any child is visited.
		if ( ! visitor.visit( this ) )
			return false;
		
		for ( Iterator it = m_conditions.iterator(); it.hasNext(); )
		{
			Conditional cond = (Conditional)it.next();
			if ( ! cond.accept( visitor ) )
				return false;
		}
		
		return true;
	}

	abstract public boolean isAndList();
	
	public void reset()
	{
		for ( Iterator it = m_conditions.iterator(); it.hasNext(); )
		{
			Conditional cond = (Conditional)it.next();
			cond.reset();
		}
	}
	
	/// Sub-classes
	
	static public class AndConditions extends ConditionalList
	{
		public boolean evaluate( Object object ) throws Exception
		{
			try
			{
				ConditionTrace.begin( "AND" );
				
				for ( Iterator it = m_conditions.iterator(); it.hasNext(); )
				{
					Conditional cond = (Conditional)it.next();
					// Returns false at the first child that fails, so later children are not
					// evaluated; an empty list yields true.
					if ( !cond.evaluate( object ) )
						return false;
				}
				
				return true;
			}
			finally
			{
				ConditionTrace.end();
			}
		}

		public boolean isAndList()
		{
			return true;
		}
	}

	static public class OrConditions extends ConditionalList
	{
		public boolean evaluate( Object object ) throws Exception
		{
			try
			{
				ConditionTrace.begin( "OR" );

				for ( Iterator it = m_conditions.iterator(); it.hasNext(); )
				{
					Conditional cond = (Conditional)it.next();
					// Returns true at the first child that holds; an empty list yields false.
					if ( cond.evaluate( object ) )
						return true;
				}

				return false;
			}
			finally
			{
				ConditionTrace.end();
			}
		}

		public boolean isAndList()
		{
			return false;
		}
	}
	
	public static ConditionalList createAndList()
	{
		return new AndConditions();
	}
	
	public static ConditionalList createOrList()
	{
		return new OrConditions();
	}
}
