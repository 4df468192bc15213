package com.soltatra.honeybee.ui.model.marketing;

import com.soltatra.checker.common.CheckerException;

import java.awt.Image;

import javax.swing.ImageIcon;

public class LinkedImage
{
	protected Image m_image;
	protected String m_linkUrl;
	
	/**Creates an item that contains an image, that when clicked, opens the provided link
	 */
	public LinkedImage(Image image, String linkUrl) throws CheckerException
	{
		// A width of zero or less means the image did not load, so construction fails instead of
		// holding a broken image.
		ImageIcon icon = new ImageIcon(image);
		if(icon.getIconWidth() <= 0)
		{
			throw new CheckerException("invalid.image");
		}
		m_image = image;
		m_linkUrl = linkUrl;
	}
	public Image getImage()
	{
		return m_image;
	}
	public String getLinkUrl()
	{
		return m_linkUrl;
	}
}
