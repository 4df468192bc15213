package com.soltatra.honeybee.ui.model.marketing;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

public class RightBannerModelImpl extends AbstractCollateralModel implements RightBannerModel
{
	protected List[] m_images = new List[MarketingCollateralModel.ALL_PHASES.length];
	/* (non-Javadoc)
	 * @see com.soltatra.honeybee.ui.model.marketing.AbstractCollateralModel#loadAssets(int)
	 */
	protected void loadAssets(int phase) throws Exception
	{
		List<LinkedImage> images = new ArrayList<LinkedImage>();
		int i = 0;
		
		// Same numbering as the text entries: "graphic.N.image" is required and "graphic.N.link"
		// is optional.
		while(true)
		{
			String imageLocation = null;
			String link = null;
			try
			{
				//image key name is like "graphic.0.image", "graphic.1.image":
				imageLocation = getAssetRetriever().getString(getPhasedResource("graphic." + i + ".image",phase));				
			}
			catch(MissingResourceException e)
			{
				//got to the end of the graphics
				break;
			}
			try
			{
				//link may or may not accompany an image.
				//link key name is like "graphic.0.link", "graphic.1.link":
				link = getAssetRetriever().getString(getPhasedResource("graphic." + i + ".link",phase));
			}
			catch(MissingResourceException e)
			{
				link = null;
			}
			
			i++;
			
			// Any image load failure or invalid image throws, which marks the whole model invalid.
			if(imageLocation == null)
				break;
			//load the image
			Image realImage = getAssetRetriever().loadImage(imageLocation);
			//add the item to the list
			images.add(new LinkedImage(realImage,link));
			
		}
		
		// A phase with no images makes the model invalid, unlike the text area, where an empty
		// list is accepted.
		if (images.size()==0)
			setValid(false);

		//save the searched images internally
		m_images[phase] = images;
	}
	
	/* (non-Javadoc)
	 * @see com.soltatra.honeybee.ui.model.marketing.RightBannerModel#getImages(int)
	 */
	public List<LinkedImage> getImages(int phase) {
		return m_images[phase];
	}

}
