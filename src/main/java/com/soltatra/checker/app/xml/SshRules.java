/*
 * Ordered list of SshRule entries; add appends to the current list, so a list passed to
 * setSshRules receives later additions.
 */
package com.soltatra.checker.app.xml;

import java.util.List;
import java.util.Vector;

public class SshRules
{
	private List<SshRule> m_sshRules = new Vector<SshRule>();

	public void add( SshRule sshRule)
	{
		getSshRules().add( sshRule);
	}

	public List<SshRule> getSshRules()
	{
		return m_sshRules;
	}

	public void setSshRules( List<SshRule> sshRules)
	{
		this.m_sshRules = sshRules;
	}

}
