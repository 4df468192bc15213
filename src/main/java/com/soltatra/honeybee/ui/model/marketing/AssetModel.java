package com.soltatra.honeybee.ui.model.marketing;

/**
 * Loads phase-keyed assets from a retriever whose value has to be set before loadAssets().
 */
public interface AssetModel 
{
	public AssetRetriever getAssetRetriever();
	public void setAssetRetriever(AssetRetriever assetRetriever);
	
	/**
	 * @return true if the model has all assets valid for its entire lifetime
	 */
	public boolean isValid();
	
	/**
	 * Loads the assets from the retriever and writes them internally.
	 * After invoking this method, subsequent calls to isValid() will return a valid status,
	 * as a side effect.
	 */
	public void loadAssets();
}
