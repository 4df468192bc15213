/*
 * Request with an empty payload; the controller answers it by stopping the running flag once the
 * test dialog closes.
 */
package com.soltatra.honeybee.ui.controller.requests;

import com.soltatra.honeybee.ui.controller.RequestInfo;

public class CloseTestDialogRequest extends AbstractHoneybeeRequest<CloseTestDialogRequest.CloseTestDialogRequestInfo>
{
	public static final String ACTION = "CloseTestDialog";
	
	public static class CloseTestDialogRequestInfo implements RequestInfo
	{
	}
		
	public CloseTestDialogRequest()
	{
		super(ACTION,new CloseTestDialogRequestInfo());
	}
}
