/*
 * Checked exception for a model name the factory does not recognize; its message appends that
 * name.
 */
package com.soltatra.honeybee.ui.model;

public class UnknownModelException extends Exception
{
	protected String m_request;
	
	public UnknownModelException(String request)
	{
		m_request = request;
	}
	
	public String getMessage()
	{
		return "Unknown model requested from the model factory: " + m_request;
	}
}
