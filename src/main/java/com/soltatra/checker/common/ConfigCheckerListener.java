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
    public void onStart(String version);
    public void onTestsLoaded(HashMap<String, PolicyTest> tests);
    /**
     * Fires when a content test's result type moves from oldType to newType.
     */
    public void onChangeTest(ContentTest test, TestResultType oldType, TestResultType newType);
    public void onTestError(Test test, CheckerException cause);
    public void onFatalError(CheckerException cause);
    public void onGeneralError(CheckerException cause);
    public void onVersionInfo(String appVersion, String build, EsxServer.Version serverVersion);
    public void onAccessorStart(String accessorName);
    public void onAccessorChange(String accessorName, AccessorResultType oldAccessorResult, AccessorResultType newAccessorResult);
    /**
     * numberOfFields counts the fields the accessor handled, and error may carry the failure that
     * ended it.
     */
    public void onAccessorEnd(String accessorName, long numberOfFields, AccessorResultType accessorResult, Exception error);
    public void onEnd(long numberOfTests);
}
