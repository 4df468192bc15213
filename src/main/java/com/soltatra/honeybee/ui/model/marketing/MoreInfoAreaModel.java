package com.soltatra.honeybee.ui.model.marketing;

import java.util.List;

/**Returns text with attached links
 */
public interface MoreInfoAreaModel extends AssetModel
{
	/**Returns the list of descriptions/links based in the phase of the checker
	 * 
	 * @return the list of descriptions/links
	 */
	public List<LinkedText> getLinks(int phase);
}
