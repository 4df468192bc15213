package com.soltatra.honeybee.ui.model.marketing;

/**
 * The link may be null when no link key exists.
 */
public class LinkedText
{
	protected String m_text;
	protected String m_linkUrl;
	
	/**Creates an item that contains description text, that when clicked, opens a link
	 */
	public LinkedText(String text, String linkUrl)
	{
		m_text = text;
		m_linkUrl = linkUrl;
	}
	
	public String getText()
	{
		return m_text;
	}
	public String getLinkUrl()
	{
		return m_linkUrl;
	}
}
