/*
 * Request carrying the user's answer to the license; the controller reads isAccepted to either
 * present the test runner or shut down.
 */
package com.soltatra.honeybee.ui.controller.requests;

import com.soltatra.honeybee.ui.controller.RequestInfo;

public class RespondToEulaRequest extends AbstractHoneybeeRequest<RespondToEulaRequest.EulaRequestInfo>
{
	public static final String ACTION = "respondToEula";
	
	public static class EulaRequestInfo implements RequestInfo
	{
		/**
		 * The false initializer is always replaced by the constructor argument.
		 */
		protected boolean m_accepted = false;
		
		public EulaRequestInfo(boolean accepted)
		{
			m_accepted = accepted;
		}
		
		public boolean isAccepted()
		{
			return m_accepted;
		}
	}
		
	public RespondToEulaRequest(boolean accepted)
	{
		super(ACTION,new EulaRequestInfo(accepted));
	}
}
