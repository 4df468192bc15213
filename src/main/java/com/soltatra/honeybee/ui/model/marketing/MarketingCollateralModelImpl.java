/*
 * Builds the three marketing sub-models and fills them with assets. When a URL is given it tries a
 * remote source first, and it falls back to local assets if any sub-model ends up invalid. Each
 * sub-model is handed the retriever and loads its own assets, and its validity is checked right
 * after the load.
 */
package com.soltatra.honeybee.ui.model.marketing;

import com.soltatra.honeybee.ui.model.marketing.local.LocalAssetRetriever;
import com.soltatra.honeybee.ui.model.marketing.remote.RemoteAssetRetriever;

public class MarketingCollateralModelImpl implements MarketingCollateralModel
{
	protected TopBannerModel m_topBannerModel;
	protected RightBannerModel m_rightBannerModel;
	protected MoreInfoAreaModel m_moreInfoAreaModel;
	
	/**
	 * @param remoteUrl the remote asset location, or null to use only the local assets
	 */
	public MarketingCollateralModelImpl(String remoteUrl) {
		m_topBannerModel = new TopBannerModelImpl();
		m_rightBannerModel = new RightBannerModelImpl();
		m_moreInfoAreaModel = new MoreInfoAreaModelImpl();
		
		boolean validAssets = false;
		if(remoteUrl != null)
		{
			RemoteAssetRetriever remoteRetriever = new RemoteAssetRetriever(remoteUrl);
			validAssets = loadAssets(remoteRetriever);
		}
		
		// validAssets is false here either when no URL was given or when remote loading failed.
		// The same sub-model objects are then reloaded with the local retriever, replacing their
		// retriever and data.
		if(!validAssets)
		{
			loadAssets(LocalAssetRetriever.getInstance());
		}		
	}
	
	private boolean loadAssets(AssetRetriever retriever) {
		
		// Returns at the first invalid sub-model, so after a remote top-banner failure the other
		// two are never loaded remotely and get their data only from the local fallback.
		if(!loadSingleSetOfAssets(retriever, m_topBannerModel))
			return false;
		
		if(!loadSingleSetOfAssets(retriever, m_rightBannerModel))
			return false;
		
		if(!loadSingleSetOfAssets(retriever, m_moreInfoAreaModel))
			return false;
				
		return true;
	}


	private boolean loadSingleSetOfAssets(AssetRetriever retriever, AssetModel model)
	{
		model.setAssetRetriever(retriever);
		model.loadAssets();
		return model.isValid();
	}
	
	public TopBannerModel getTopBanner() {
		return m_topBannerModel;
	}

	public RightBannerModel getRightBanner() {
		return m_rightBannerModel;
	}

	public MoreInfoAreaModel getMoreInfoArea() {
		return m_moreInfoAreaModel;
	}

}
