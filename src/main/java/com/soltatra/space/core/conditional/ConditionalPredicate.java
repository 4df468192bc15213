/*
 * Represents one test: an extractor takes a value from the source, and an operator compares it
 * with an optional right operand, with the result optionally negated. Unary operators take no
 * right operand and binary ones take one, which the constructors assert and serialization relies
 * on. All fields are transient and written by hand, with the operator stored by id and looked up
 * again in OperatorRepository on read.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.common.util.Objects;
import com.soltatra.common.util.PropertyStream;
import com.soltatra.space.core.SpaceException;
import com.soltatra.space.core.conditional.operator.Operator;
import com.soltatra.space.core.conditional.operator.OperatorRepository;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

public class ConditionalPredicate implements Conditional
{
	private static final long serialVersionUID = 1L;

	private transient boolean m_negate = false;
	private transient Operator m_operator;
	private transient OperandExtractor m_lhsExtractor;
	private transient Object m_rhs;

	public ConditionalPredicate( int operator, OperandExtractor lhsExtractor )
	{
		m_operator = OperatorRepository.get( operator );
		assert m_operator != null;
		assert m_operator.isUnary();

		assert lhsExtractor != null;
		m_lhsExtractor = lhsExtractor;

		m_rhs = null;
	}

	public ConditionalPredicate( int operator, OperandExtractor lhsExtractor, Object rhs )
	{
		m_operator = OperatorRepository.get( operator );
		assert m_operator != null;
		assert ! m_operator.isUnary();

		assert lhsExtractor != null;
		m_lhsExtractor = lhsExtractor;

		m_rhs = rhs;
	}

	public Operator getOperator()
	{
		return m_operator;
	}

	public OperandExtractor getLhsOperandExtractor()
	{
		return m_lhsExtractor;
	}

	public Object getRhsOperand()
	{
		return m_rhs;
	}

	public boolean isNegated()
	{
		return m_negate;
	}

	public void negate( boolean b )
	{
		m_negate = b;
	}

	public boolean accept( ConditionalVisitor visitor ) throws SpaceException
	{
		return visitor.visit(this);
	}
	
	public boolean evaluate( Object source ) throws Exception
	{
		PropertyStream trace = ConditionTrace.getPropertyStream();

		try
		{
			if ( trace != null )
			{
				trace.begin( m_operator.getClass().getName() );
				trace.property( "Negate", Boolean.valueOf( m_negate ) );
			}

			// A NumberFormatException from the extractor is swallowed and leaves eval false, so a
			// negated predicate then evaluates to true.
			boolean eval = false;
			try
			{
				eval = m_lhsExtractor.evaluate( m_operator, source, m_rhs );
			}
			catch (NumberFormatException e)
			{
				// A value that cannot be converted for the operator evaluates to false
			}

			return m_negate ? !eval : eval;
		}
		finally
		{
			// Runs even when tracing is off, because ConditionTrace.end checks DEBUG itself and
			// then does nothing.
			ConditionTrace.end();
		}
	}

	public void reset()
	{
		// Only cached extractors hold state, so other extractors are left alone.
		if ( m_lhsExtractor instanceof CachedOperandExtractor )
			((CachedOperandExtractor)m_lhsExtractor).reset();
	}

	/// Equality

	public boolean equals( Object obj )
	{
		if ( obj == null )
			return false;

		if ( this == obj )
			return true;

		if ( getClass() != obj.getClass() )
			return false;

		ConditionalPredicate that = (ConditionalPredicate)obj;
		// Operators match by id rather than by object; the extractor and the right operand decide
		// the rest.
		return     m_negate == that.m_negate
		        && m_operator.getId() == that.m_operator.getId()
		        &&  m_lhsExtractor.equals( that.m_lhsExtractor )
		        && rhsEquals(that.m_rhs );
	}

	private boolean rhsEquals( Object rhs )
	{
		int opId = m_operator.getId();
		// These operators take an array as their right-hand operand
		if ( opId == Operator.BETWEEN || opId == Operator.BETWEEN_CI )
		{
			return Arrays.equals( (Object[])m_rhs, (Object[])rhs );
		}

		return Objects.equals( m_rhs, rhs);
	}

	public int hashCode()
	{
		// Negation is left out of the hash, so predicates that differ only in negation share a
		// hash and equals tells them apart.
		int hash = m_operator.getId() ^ m_lhsExtractor.hashCode();
		if ( m_rhs != null )
		{
			// Arrays hash by content, as rhsEquals compares them.
			hash ^= ( m_rhs instanceof Object[] ) ? Arrays.hashCode( (Object[])m_rhs ) : m_rhs.hashCode();
		}

		return hash;
	}

	private void writeObject( ObjectOutputStream out ) throws IOException
	{
		out.writeBoolean( m_negate );
		out.writeInt( m_operator.getId() );
		out.writeObject( m_lhsExtractor );

		// A unary predicate writes no right operand, and readObject decides from the operator
		// whether to read one, so both sides must agree on the operator's arity.
		if ( ! m_operator.isUnary() )
			out.writeObject( m_rhs );
	}

	private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException
	{
		m_negate = in.readBoolean();
		m_operator = OperatorRepository.get( in.readInt() );
		m_lhsExtractor = (OperandExtractor)in.readObject();
		m_rhs = m_operator.isUnary() ? null : in.readObject();
	}
}
