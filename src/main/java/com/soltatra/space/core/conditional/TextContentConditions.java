/*
 * Evaluates plain text by running one regular expression over it and passing the resulting Matcher
 * to the condition, which makes the decision. Equality and hashing take the pattern's source and
 * flags into account.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.common.util.Hashes;
import com.soltatra.common.util.Objects;
import com.soltatra.space.core.SpaceException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextContentConditions extends ContentConditions
{
	private static final long serialVersionUID = -7005338858109312281L;

	protected Pattern m_regex;

	/**
	 * Creates an empty instance; the regular expression must be set before evaluation.
	 */
	public TextContentConditions()
	{
	}

	public TextContentConditions( Conditional condition, Pattern regex )
	{
		super( condition, Types.PLAIN_TEXT );
		setRegularExpression( regex );
	}

	public Pattern getRegularExpression()
	{
		return m_regex;
	}

	public void setRegularExpression( Pattern regex )
	{
		assert regex != null;
		m_regex = regex;
	}

	@Override
	public boolean eval( String content ) throws Exception
	{
		Matcher matcher = m_regex.matcher( content );
		ConditionTrace.writeProperty( "Pattern", m_regex );
		try
		{
			matcher.find(); // The pattern may match anywhere in the content
		}
		catch( StackOverflowError e )
		{
			// Heavy backtracking on long content can exhaust the stack; the error is rethrown as a
			// SpaceException carrying the pattern source.
			throw new SpaceException( e, "com.soltatra.space.core.conditional.stackOverflowError", new Object[] { matcher
			        .pattern().pattern() } );
		}
		// The matcher is passed whether or not find succeeded, so the condition must check the
		// match state. TextExtractor, for instance, turns the failed-match IllegalStateException
		// into null.
		return getCondition().evaluate( matcher );
	}

	@Override
	protected boolean doEquals( Object o )
	{
		if( !super.doEquals( o ) )
			return false;

		TextContentConditions that = (TextContentConditions)o;
		return patternEquals( m_regex, that.m_regex );
	}

	/**
	 * Pattern has no value equality of its own, so two patterns count as equal when their flags
	 * and source strings are equal.
	 */
	private static boolean patternEquals( Pattern lhs, Pattern rhs )
	{
		if( lhs == rhs )
			return true;
		if( lhs == null || rhs == null )
			return false;

		return (lhs.flags() == rhs.flags()) && Objects.equals( rhs.pattern(), lhs.pattern() );
	}

	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		if( m_regex != null )
			result = 31 * result + Hashes.hashCode( m_regex );
		result = 31 * result + m_type;
		return result;
	}
}
