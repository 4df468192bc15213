package com.soltatra.honeybee.ui.model.marketing;

import java.util.List;

/**
 * Returns a set of images to be displayed in the right banner area.
 * These images are clickable and can open urls.
 * 
 */
public interface RightBannerModel  extends AssetModel
{
	/** Returns the list of images/links from the model
	 * 
	 * @return the list of images/links
	 */
	public List<LinkedImage> getImages(int phase);
}
