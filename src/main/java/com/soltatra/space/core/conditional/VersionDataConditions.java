package com.soltatra.space.core.conditional;

import com.soltatra.space.core.conditional.listener.ElementEventConditions;

/**
 * This is an abstract class used as the parent for version descriptors. It allows us to model
 * the action taken when the content family we're supposed to be evaluating is missing from the
 * datum. 
 */
public abstract class VersionDataConditions extends ElementEventConditions
{
	private static final long serialVersionUID = 7930452498750306797L;

	/**
	 * Action to take when the content to evaluate is missing; one of the *_ON_ABSENT values.
	 */
	protected int m_actionIfMissingContent = FAIL_ON_ABSENT;

	public final static int PASS_ON_ABSENT = 0;
	public final static int FAIL_ON_ABSENT = 1;
	public final static int IGNORE_ON_ABSENT = 2;

	/**
	 * Creates an instance with the default missing-content action.
	 */
	public VersionDataConditions()
	{
	}

	protected VersionDataConditions( Conditional condition )
	{
		super( condition );
	}

	/**
	 * Determines and returns the integer flag indicating what action we should take if we're presented
	 * an element event that doesn't contain content of the family we're trying to evaluate.
	 *
	 * @return The flag indicating how we deal with missing content
	 */
	public int getActionIfMissingContent()
	{
		return m_actionIfMissingContent;
	}

	/**
	 * Sets the flag indicating what action we should take if we're presented
	 * an element event that doesn't contain content of the family we're trying to evaluate.
	 *
	 * @param actionIfMissingContent The flag indicating how we deal with missing content
	 */
	public void setActionIfMissingContent( int actionIfMissingContent )
	{
		// No range check is made; values other than the *_ON_ABSENT constants are stored as given.
		m_actionIfMissingContent = actionIfMissingContent;
	}
}
