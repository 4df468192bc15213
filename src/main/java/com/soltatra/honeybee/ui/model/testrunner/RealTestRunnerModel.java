/*
 * Pairs the two models the test runner dialog needs, the marketing collateral model and the
 * compliance assessment model, holding the instances passed in and returning them unchanged.
 */
package com.soltatra.honeybee.ui.model.testrunner;

import com.soltatra.honeybee.ui.model.marketing.MarketingCollateralModel;

public class RealTestRunnerModel implements TestRunnerDialogModel
{
    protected MarketingCollateralModel m_marketingCollateralModel;
    protected ComplianceAssessmentModel m_complianceAssessmentModel;

    public RealTestRunnerModel(MarketingCollateralModel marketingCollateralModel, ComplianceAssessmentModel complianceAssessmentModel)
    {
        m_marketingCollateralModel = marketingCollateralModel;
        m_complianceAssessmentModel = complianceAssessmentModel;
    }

    public MarketingCollateralModel getMarketingCollateralModel()
    {
        return m_marketingCollateralModel;
    }

    public ComplianceAssessmentModel getComplianceAssessmentModel()
    {
        return m_complianceAssessmentModel;
    }
}
