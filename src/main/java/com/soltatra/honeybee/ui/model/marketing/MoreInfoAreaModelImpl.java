package com.soltatra.honeybee.ui.model.marketing;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

public class MoreInfoAreaModelImpl extends AbstractCollateralModel  implements MoreInfoAreaModel
{
	/**
	 * One list per phase, indexed by phase value; it stays null until that phase loads.
	 */
	protected List[] m_links = new List[MarketingCollateralModel.ALL_PHASES.length];
	
	/* (non-Javadoc)
	 * @see com.soltatra.honeybee.ui.model.marketing.AbstractCollateralModel#loadAssets(int)
	 */
	protected void loadAssets(int phase)
			throws Exception 
	{
		List<LinkedText> links = new ArrayList<LinkedText>();
		int i = 0;
		
		// Reads consecutive entries "text.0", "text.1", and so on, stopping at the first missing
		// text key; a gap ends the list.
		while(true)
		{
			String text = null;
			String link = null;
			try
			{
				//text key name is like "text.0.text", "text.1.text":
				text = getAssetRetriever().getString(
						getPhasedResource("text." + i + ".text",phase));
			}
			catch(MissingResourceException e)
			{
				//got to the end of the texts
				break;
			}
			
			try
			{
				//link key name is like "text.0.link", "text.1.link":
				link = getAssetRetriever().getString(getPhasedResource("text." + i + ".link",phase));				
			}
			catch(MissingResourceException e)
			{
				//it might be that there is no matching link
				link = null;
			}
			
			//advance to the next entry
			i++;
			
			// Also stops on a null string, in addition to a missing key.
			if(text == null)
				break;
			//add the link
			links.add(new LinkedText(text,link));
		}
		//save the searched links internally
		m_links[phase] = links;
	}

	/* (non-Javadoc)
	 * @see com.soltatra.honeybee.ui.model.marketing.MoreInfoAreaModel#getLinks(int)
	 */
	public List<LinkedText> getLinks(int phase) {
		// Gives null before loadAssets runs, and throws for a phase outside 0..2.
		return m_links[phase];
	}

}
