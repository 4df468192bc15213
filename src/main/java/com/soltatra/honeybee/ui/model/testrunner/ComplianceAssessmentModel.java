/*
 * Describes the state behind a compliance check: the login details for the target host, running
 * tallies of test outcomes, the tree of policy tests, and the call that starts a check reporting
 * to a listener. NAME is the key the model factory matches on.
 */
package com.soltatra.honeybee.ui.model.testrunner;

import com.soltatra.checker.common.ConfigCheckerListener;
import com.soltatra.honeybee.ui.model.HoneybeeModel;

public interface ComplianceAssessmentModel extends HoneybeeModel
{
    int STATUS_PASS = 1;
    int STATUS_FAIL = 2;
    int STATUS_ERROR = 3;

    String NAME = "ComplianceAssessmentModel";

    String getUsername();

    void setUsername(String username);

    String getHostname();

    void setHostname(String hostname);

    String getPassword();

    void setPassword(String password);

    String getRootPassword();

    void setRootPassword(String rootPassword);
    
    int getPendingCount();

    int getPassedCount();

    int getFailedCount();

    int getErrorCount();

    int getUnavailableCount();

    PolicyTree getPolicyTree();

    void startChecking(ConfigCheckerListener cb);
}
