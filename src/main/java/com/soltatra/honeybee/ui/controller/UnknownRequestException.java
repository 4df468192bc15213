/*
 * Checked exception the controller throws for an unmatched action; its message appends the action
 * string.
 */
package com.soltatra.honeybee.ui.controller;

public class UnknownRequestException extends Exception
{
	protected String m_request;
	
	public UnknownRequestException(String request)
	{
		m_request = request;
	}
	
	public String getMessage()
	{
		return "Unknown request encountered in the controller: " + m_request;
	}
}
