/*
 * Implements every listener callback as a no-op, so events can be reported without checking for a
 * missing listener. ConfigChecker.getListener installs one of these when no listener has been set.
 */
package com.soltatra.checker.app;

import com.soltatra.checker.app.xml.PolicyTest;
import com.soltatra.checker.common.CheckerException;
import com.soltatra.checker.common.ConfigCheckerListener;
import com.soltatra.vmware.api.EsxServer;

import java.util.HashMap;

public class NullListener implements ConfigCheckerListener {

    /**
     * Keeps no state, so one instance can serve any number of runs.
     */
    public void onStart(String policyFile) {

    }

    public void onTestsLoaded(HashMap<String, PolicyTest> tests) {
    }

    public void onChangeTest(com.soltatra.checker.app.xml.ContentTest test, TestResultType newResult, TestResultType oldResult) {

    }

    public void onTestError(Test test, CheckerException error) {

    }

    public void onFatalError(CheckerException error) {

    }

    public void onGeneralError(CheckerException error) {

    }

    public void onVersionInfo(String uname, String vmware, EsxServer.Version version) {

    }
    
    public void onAccessorStart(String accessorType) {

    }

    public void onAccessorChange(String accessorType, AccessorResultType newResult, AccessorResultType oldResult) {

    }

    public void onAccessorEnd(String accessorType, long timeTaken, AccessorResultType result, Exception e) {

    }

    /**
     * With this listener, nothing is printed at the end of a run, and output comes only from the
     * checker's own verbosity-gated printing.
     */
    public void onEnd(long timeTaken) {

    }
}
