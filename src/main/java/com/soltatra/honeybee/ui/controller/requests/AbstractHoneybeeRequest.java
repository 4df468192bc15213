/*
 * Base request that keeps the action and payload given to its constructor and returns them
 * unchanged; each subclass passes its own ACTION constant and payload.
 */
package com.soltatra.honeybee.ui.controller.requests;

import com.soltatra.honeybee.ui.controller.HoneybeeRequest;
import com.soltatra.honeybee.ui.controller.RequestInfo;

public abstract class AbstractHoneybeeRequest< I extends RequestInfo > implements HoneybeeRequest<I>
{
	protected String m_action;
	protected I m_additionalInformation;
	
	public AbstractHoneybeeRequest(String action, I additionalInformation)
	{
		m_action = action;
		m_additionalInformation = additionalInformation;
	}

	public String getAction()
	{
		return m_action;
	}
	public I getAdditionalInformation()
	{
		return m_additionalInformation;
	}
}
