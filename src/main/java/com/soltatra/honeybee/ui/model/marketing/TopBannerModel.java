/*
 * Top banner model supplying per-phase banner images, a window icon, and remediation URL and
 * message text.
 */
package com.soltatra.honeybee.ui.model.marketing;

import java.awt.Image;

public interface TopBannerModel extends AssetModel
{
	public LinkedImage getBannerImage(int phase);
	public Image getWindowIcon(int phase);
	public String getRemediationUrl(String id, String policyFile);
	public String getRemediationMessage();
	public boolean isSupplyingRemediationUrls();
	public String getMoreInfoText();
}
