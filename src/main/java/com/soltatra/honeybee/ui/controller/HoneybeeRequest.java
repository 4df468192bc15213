/*
 * Pairs an action string, used for dispatch, with a typed payload.
 */
package com.soltatra.honeybee.ui.controller;

public interface HoneybeeRequest<I extends RequestInfo>
{
	String getAction();
	I getAdditionalInformation();
}
