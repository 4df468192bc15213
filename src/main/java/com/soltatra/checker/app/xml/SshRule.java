/*
 * Pairs a name with a command string; the no-argument constructor leaves both null for the setters
 * to fill, while the two-argument one sets both through the setters.
 */
package com.soltatra.checker.app.xml;

public class SshRule
{


	private String m_attribCommand;
	private String m_attribName;

	public SshRule()
	{

	}
	
	public SshRule( String name, String command)
	{
		setAttribName(name);
		setAttribCommand(command);
	}
	
	public String getAttribCommand()
	{
		return m_attribCommand;
	}

	public void setAttribCommand( String attribCommand)
	{
		this.m_attribCommand = attribCommand;
	}

	public String getAttribName()
	{
		return m_attribName;
	}

	public void setAttribName( String attribName)
	{
		this.m_attribName = attribName;
	}
}
