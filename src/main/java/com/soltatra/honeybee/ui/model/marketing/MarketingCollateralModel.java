package com.soltatra.honeybee.ui.model.marketing;

import com.soltatra.honeybee.ui.model.HoneybeeModel;

public interface MarketingCollateralModel extends HoneybeeModel 
{
	public static final String NAME = "MarketingCollateralModel";
	
	//the phases of the checker application (in their order of occurrence)
	public static final int PHASE_BEGINNING = 0;
	public static final int PHASE_CHECK_START = 1;
	public static final int PHASE_CHECK_END = 2;
	
	/**
	 * Phase values double as array indexes in the models, so they must stay 0..length-1 and in
	 * order.
	 */
	public static final int[] ALL_PHASES = new int[]{
		PHASE_BEGINNING,
		PHASE_CHECK_START,
		PHASE_CHECK_END
	};
	
	//resources are keyed like phase0.xxx, phase1.xxx, etc.
	public static final String PHASE_RESOURCE_PREFIX = "phase";
	
	public TopBannerModel getTopBanner();
	public RightBannerModel getRightBanner();
	public MoreInfoAreaModel getMoreInfoArea();
}
