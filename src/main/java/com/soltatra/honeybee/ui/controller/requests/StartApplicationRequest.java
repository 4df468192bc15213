/*
 * Request with an empty payload; the controller answers it by creating the EULA model and
 * presenting the EULA view.
 */
package com.soltatra.honeybee.ui.controller.requests;

import com.soltatra.honeybee.ui.controller.RequestInfo;

public class StartApplicationRequest extends AbstractHoneybeeRequest<StartApplicationRequest.StartApplicationRequestInfo>
{
	public static final String ACTION = "startApp";
	
	public static class StartApplicationRequestInfo implements RequestInfo
	{
	}
		
	public StartApplicationRequest()
	{
		super(ACTION,new StartApplicationRequestInfo());
	}
}
