package com.soltatra.honeybee.ui.model.eula;

import com.soltatra.common.util.ResourceManager;
import com.soltatra.honeybee.ui.model.marketing.local.LocalAssetRetriever;

import java.awt.Image;

/**
 * EULA Model that pulls at read/need time from the resources and the image loaded from the local assets
 *
 */
public class ResourceBasedEulaModel implements EulaModel {

	/** The key to use in the translation resource file for the EULA text */
	public static final String EULA_RESOURCE_KEY = "eulaMessage.text";
	
	public ResourceBasedEulaModel()
	{
		super();
	}
	
	/* (non-Javadoc)
	 * @see com.soltatra.honeybee.ui.model.eula.EulaModel#getEULAText()
	 */
	public String getEULAText() {
		// The key resolves only after the controller's static block has registered the resource
		// bundles.
		ResourceManager resources = ResourceManager.getInstance();
		return resources.getString(EULA_RESOURCE_KEY);
	}

	/* (non-Javadoc)
	 * @see com.soltatra.honeybee.ui.model.eula.EulaModel#getWindowIcon()
	 */
	public Image getWindowIcon() {
		// Any failure while loading the icon gives a null icon rather than an exception, so
		// callers must accept null.
		LocalAssetRetriever retriever = LocalAssetRetriever.getInstance();
		try
		{
			return retriever.loadImage("icon.png");
		}
		catch(Exception e)
		{
			//set the icon to null
			return null;
		}
	}

}
