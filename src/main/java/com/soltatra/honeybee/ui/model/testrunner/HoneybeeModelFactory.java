/*
 * Builds the UI's models by name and passes the remote base address given at construction on to
 * the marketing collateral model. The test runner dialog model is composed by calling createModel
 * again for a marketing collateral model and a compliance assessment model, so each dialog gets
 * fresh instances of both. The protected create methods are the points a subclass can override to
 * supply other implementations.
 */
package com.soltatra.honeybee.ui.model.testrunner;

import com.soltatra.honeybee.ui.controller.RequestInfo;
import com.soltatra.honeybee.ui.model.HoneybeeModel;
import com.soltatra.honeybee.ui.model.ModelFactory;
import com.soltatra.honeybee.ui.model.UnknownModelException;
import com.soltatra.honeybee.ui.model.eula.EulaModel;
import com.soltatra.honeybee.ui.model.eula.ResourceBasedEulaModel;
import com.soltatra.honeybee.ui.model.marketing.MarketingCollateralModel;
import com.soltatra.honeybee.ui.model.marketing.MarketingCollateralModelImpl;

public class HoneybeeModelFactory implements ModelFactory
{
    protected String m_remoteUrl;

    public HoneybeeModelFactory(String remoteUrl)
    {
        m_remoteUrl = remoteUrl;
    }

    public HoneybeeModel createModel(String modelTypeName, RequestInfo requestInfo) throws UnknownModelException
    {
        // Names are compared exactly; a name matching none of the four branches raises
        // UnknownModelException.
        if (modelTypeName.equals(TestRunnerDialogModel.NAME))
        {
            return new RealTestRunnerModel((MarketingCollateralModel) createModel(MarketingCollateralModel.NAME, requestInfo),
                    (ComplianceAssessmentModel) createModel(ComplianceAssessmentModel.NAME, requestInfo));
        } 
        else if (modelTypeName.equals(EulaModel.NAME))
        {
            return createEulaModel(requestInfo);
        } 
        else if (modelTypeName.equals(MarketingCollateralModel.NAME))
        {
            return createMarketingCollateralModel (requestInfo);
        } 
        if (modelTypeName.equals(ComplianceAssessmentModel.NAME))
        {
            return createComplianceAssessmentModel(requestInfo);
        } else
        {
            throw new UnknownModelException(modelTypeName);
        }
    }

    protected EulaModel createEulaModel(RequestInfo requestInfo)
    {
        return new ResourceBasedEulaModel();
    }

    protected MarketingCollateralModel createMarketingCollateralModel(RequestInfo requestInfo)
    {
        // Each call builds a new marketing model bound to the same base address.
        return new MarketingCollateralModelImpl(m_remoteUrl);
    }

    protected ComplianceAssessmentModel createComplianceAssessmentModel(RequestInfo requestInfo)
    {
        ComplianceAssessmentModelImpl model = new ComplianceAssessmentModelImpl();
        // The form opens with the host and user of the last check.
        model.load();
        return model;
    }

}
