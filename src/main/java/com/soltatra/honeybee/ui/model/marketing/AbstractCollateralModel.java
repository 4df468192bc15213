package com.soltatra.honeybee.ui.model.marketing;

public abstract class AbstractCollateralModel  implements AssetModel
{
	protected AssetRetriever m_assetRetriever;
	
	/**
	 * Phase 1 with "topBanner.image" gives "phase1.topBanner.image".
	 */
	public String getPhasedResource(String baseResource, int phase)
	{
		return MarketingCollateralModel.PHASE_RESOURCE_PREFIX + phase + "." + baseResource;
	}
	//the marketing collateral is considered valid only if ALL assets are valid.
	protected boolean m_valid = false;

	public AssetRetriever getAssetRetriever() {
		return m_assetRetriever;
	}

	public void setAssetRetriever(AssetRetriever assetRetriever) {
		m_assetRetriever = assetRetriever;
	}
	
	/* (non-Javadoc)
	 * @see com.soltatra.honeybee.ui.model.marketing.AssetModel#isValid()
	 */
	public boolean isValid() {
		return m_valid;
	}
	protected void setValid(boolean valid)
	{
		m_valid = valid;
	}

	/* (non-Javadoc)
	 * @see com.soltatra.honeybee.ui.model.marketing.AssetModel#loadAssets()
	 */
	public void loadAssets() 
	{
		// Validity is set true first and stays true unless a phase throws or a subclass clears it;
		// a failure leaves earlier phases loaded.
		try
		{
			//load assets for EVERY phase all at once
			//see if the remote retriever supports any, and set the validity to errored if one of them fails.
			setValid(true);
			for(int phase : MarketingCollateralModel.ALL_PHASES)
			{
				loadAssets(phase);
			}
		}
		catch(Exception e)
		{
			setValid(false);
		}
	}
	
	/**Writes into the model the appropriate assets for the provided phase from the retriever.
	 * @param phase the program phase
	 */
	protected abstract void loadAssets(int phase) throws Exception;
}
