/*
 * Names the model behind the test runner dialog, which exposes a marketing collateral model and a
 * compliance assessment model.
 */
package com.soltatra.honeybee.ui.model.testrunner;

import com.soltatra.honeybee.ui.model.HoneybeeModel;
import com.soltatra.honeybee.ui.model.marketing.MarketingCollateralModel;

public interface TestRunnerDialogModel extends HoneybeeModel
{
    String NAME = "TestRunnerDialogModel";

    public MarketingCollateralModel getMarketingCollateralModel();
    public ComplianceAssessmentModel getComplianceAssessmentModel();
}
