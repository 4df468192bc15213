package com.soltatra.checker.common;

import com.soltatra.checker.app.AccessorResultType;
import com.soltatra.checker.app.Test;
import com.soltatra.checker.app.TestResultType;
import com.soltatra.checker.app.xml.ContentTest;
import com.soltatra.checker.app.xml.PolicyTest;
import com.soltatra.vmware.api.EsxServer;

import java.util.HashMap;

/**
 * Receives progress and result events while the checker runs. The method names imply onStart comes
 * first and onEnd last.
 */
public interface ConfigCheckerListener {
    public void onStart(String policyFile);
    public void onTestsLoaded(HashMap<String, PolicyTest> tests);
    /**
     * Fires when a content test's result type moves from oldResult to newResult.
     */
    public void onChangeTest(ContentTest test, TestResultType newResult, TestResultType oldResult);
    public void onTestError(Test test, CheckerException cause);
    public void onFatalError(CheckerException cause);
    public void onGeneralError(CheckerException cause);
    public void onVersionInfo(String uname, String vmware, EsxServer.Version version);
    public void onAccessorStart(String accessorName);
    public void onAccessorChange(String accessorName, AccessorResultType newResult, AccessorResultType oldResult);
    /**
     * timeTaken is in milliseconds, and error may carry the failure that ended the accessor.
     */
    public void onAccessorEnd(String accessorName, long timeTaken, AccessorResultType result, Exception error);
    public void onEnd(long timeTaken);
}
