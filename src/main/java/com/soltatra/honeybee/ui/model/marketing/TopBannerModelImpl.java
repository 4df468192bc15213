package com.soltatra.honeybee.ui.model.marketing;

import java.awt.Image;
import java.util.MissingResourceException;

public class TopBannerModelImpl extends AbstractCollateralModel implements TopBannerModel
{
	protected LinkedImage[] m_bannerImages = new LinkedImage[MarketingCollateralModel.ALL_PHASES.length];
	//the base remediation URL
	protected String m_baseRemediationUrl = null;
	protected String m_remediationMessage = null;



	/**
	 * Runs for every phase, so the remediation values are read again each time and the last
	 * phase's values win; a missing key here throws.
	 */
	protected void loadAssets(int phase)
			throws Exception 
	{
		m_baseRemediationUrl = getAssetRetriever().getString("tw.remediation.url");
		m_remediationMessage = getAssetRetriever().getString("tw.remediation.message");

		String imageLocation = null;
		String link = null;
		//all about the top banner:
		imageLocation = getAssetRetriever().getString(getPhasedResource("topBanner.image",phase));
		try
		{
			link = getAssetRetriever().getString(getPhasedResource("topBanner.link",phase));
		}
		catch(MissingResourceException e)
		{
			//link may not be present, meaning that there is no loaded link
			link = null;
		}
		
		// Marks the model invalid but still goes on to load the image, which may throw.
		if (imageLocation==null || imageLocation.length()==0)
		{
			//the image location is not set as-is!
			setValid(false);			
		}
		
		Image realImage = getAssetRetriever().loadImage(imageLocation);

		m_bannerImages[phase] = new LinkedImage(realImage,link);
	}
	
	/* (non-Javadoc)
	 * @see com.soltatra.honeybee.ui.model.marketing.TopBannerModel#getBannerImage(int)
	 */
	public LinkedImage getBannerImage(int phase)
	{
		return m_bannerImages[phase];
	}

	/* (non-Javadoc)
	 * @see com.soltatra.honeybee.ui.model.marketing.TopBannerModel#getWindowIcon(int)
	 */
	public Image getWindowIcon(int phase) {
		// Failing here changes validity after loading has finished; the phase argument is not
		// used.
		try
		{
			String imageLocation = getAssetRetriever().getString("windowIcon.image");
			return getAssetRetriever().loadImage(imageLocation);
		}
		catch(Exception e)
		{
			setValid(false);
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.soltatra.honeybee.ui.model.marketing.TopBannerModel#getRemediationUrl(String, String)
	 */
	public String getRemediationUrl(String id, String policyFile) {
		//if we're supplying URLs then we need to plug into the URL
		if(isSupplyingRemediationUrls())
		{
			// Turns "{0}" into the id, for example ".../r?id={0}&p={1}" with id "7" and no file
			// becomes ".../r?id=7&p={1}".
			String url = m_baseRemediationUrl.replace("{0}", id);
			//Only replace the token if we have one to replace it with
			if(policyFile != null)
			{
				url = url.replace("{1}", policyFile);
			}
			return url;
		}
		
		return null;
	}

	/* (non-Javadoc)
	 * @see com.soltatra.honeybee.ui.model.marketing.TopBannerModel#getRemediationMessage()
	 */
	public String getRemediationMessage() 
	{
		// Empty is treated the same as missing.
		if(m_remediationMessage == null || m_remediationMessage.length() <= 0)
		{
			return null;
		}
		
		return m_remediationMessage;
	}

	/**
	 * @return true if this connector is supplied with the correct parameters to hyperlink for the remediation URL
	 */
	public boolean isSupplyingRemediationUrls()
	{
		return m_baseRemediationUrl != null && m_baseRemediationUrl.length() > 0;
	}
	
	/* (non-Javadoc)
	 * @see com.soltatra.honeybee.ui.model.marketing.TopBannerModel#getMoreInfoText()
	 */
	public String getMoreInfoText() {
		try
		{
			return getAssetRetriever().getString("tw.moreInformation.text");
		}
		catch(Exception e)
		{
			setValid(false);
			return null;
		}
	}

}
