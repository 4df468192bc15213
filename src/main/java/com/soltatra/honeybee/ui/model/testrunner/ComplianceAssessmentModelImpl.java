/*
 * Holds the login details for one host, runs the configuration checker against it on a background
 * thread, and keeps tallies of test results while passing each checker event on. startChecking
 * stores the caller's listener and clears the tallies. When all four login fields are filled, it
 * also starts a ConfigChecker that reports back to this object, and each listener method then
 * updates state where needed and forwards the event to the stored listener. load and save keep
 * hostname and username between runs in honeybee.properties in the user's home directory;
 * passwords are not written there.
 */
package com.soltatra.honeybee.ui.model.testrunner;

import com.soltatra.checker.app.AccessorResultType;
import com.soltatra.checker.app.ConfigChecker;
import com.soltatra.checker.app.Test;
import com.soltatra.checker.app.TestResultType;
import com.soltatra.checker.app.xml.ContentTest;
import com.soltatra.checker.app.xml.PolicyTest;
import com.soltatra.checker.common.CheckerException;
import com.soltatra.checker.common.ConfigCheckerListener;
import com.soltatra.vmware.api.EsxServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

public class ComplianceAssessmentModelImpl implements ComplianceAssessmentModel, ConfigCheckerListener
{
    protected String m_hostname;

    protected String m_username;

    protected String m_password;

    /**
     * Starts null, unlike the other three login fields, and is never loaded from or saved to the
     * settings file.
     */
    protected String m_rootPassword;

    protected int m_errors;

    protected int m_passed;

    protected int m_failed;

    /**
     * Number of leaf tests still without a final result. It is set from the policy tree when tests
     * load, reduced by each final result, and forced to zero when the run ends.
     */
    protected int m_pending;

    protected int m_unavailable;

    protected PolicyTree m_policyTree;

    /**
     * Set by startChecking; every listener method dereferences it, so no checker event may arrive
     * before startChecking has run.
     */
    protected ConfigCheckerListener m_eventCallback = null;

    public ComplianceAssessmentModelImpl()
    {
        m_password = "";
        m_username = "";
        m_hostname = "";
    }

    public String getHostname()
    {
        return m_hostname;
    }

    public void setHostname(String hostname)
    {
        m_hostname = hostname;
    }

    public String getUsername()
    {
        return m_username;
    }

    public void setUsername(String username)
    {
        m_username = username;
    }

    public String getPassword()
    {
        return m_password;
    }

    public void setPassword(String password)
    {
        m_password = password;
    }

    public String getRootPassword()
    {
        return m_rootPassword;
    }

    public void setRootPassword(String rootPassword)
    {
        m_rootPassword = rootPassword;
    }

    private File getFile()
    {
        return new File(System.getProperty("user.home"), "honeybee.properties");
    }

    public void load()
    {
        Properties props = new Properties();
        try
        {
            try (FileInputStream in = new FileInputStream(getFile()))
            {
                props.load(in);
            }
            // getProperty returns null for a missing key, so a file without these entries leaves
            // the fields null, which startChecking treats like an empty value.
            m_hostname = props.getProperty("hostname");
            m_username = props.getProperty("username");
        } catch (IOException e)
        {
           //fail silently and allow defaults to be used
           m_password = "";
           m_username = "";
           m_hostname = "";  
        }
    }

    public int getPendingCount()
    {
        return m_pending;
    }

    public int getPassedCount()
    {
        return m_passed;
    }

    public int getFailedCount()
    {
        return m_failed;
    }

    public int getErrorCount()
    {
        return m_errors;
    }

    public int getUnavailableCount()
    {
        return m_unavailable;
    }

    public PolicyTree getPolicyTree()
    {
        return m_policyTree;
    }

    public void onStart(String policyFile)
    {
        m_eventCallback.onStart(policyFile);
    }

    public synchronized void onTestsLoaded(HashMap<String, PolicyTest> tests)
    {
        // Only leaf nodes count as pending tests; a root with two leaf children, for example,
        // gives m_pending 2.
        m_policyTree = new PolicyTree(tests);

        m_policyTree.walkTree(new PolicyTree.TreeProcessor()
        {
            public void onReceiveNode(PolicyTree.PolicyTreeNode treeNode)
            {
                if (treeNode.leaf)
                    m_pending++;
            }
        });

        m_eventCallback.onTestsLoaded(tests);
    }

    public synchronized void onChangeTest(ContentTest test,
            TestResultType newResult, TestResultType oldResult)
    {

        // Each of the four final results moves one test from pending to its own tally; with 2
        // pending, a PASS leaves 1 pending and 1 passed.
        switch (newResult)
        {
        case UNAVAILABLE:
            m_pending--;
            m_unavailable++;
            break;
        case ERROR:
            m_pending--;
            m_errors++;
            break;
        case FAIL:
            m_pending--;
            m_failed++;
            break;
        case PASS:
            m_pending--;
            m_passed++;
            break;
        default:
            // other results are not forwarded
            return;
        }

        m_eventCallback.onChangeTest(test, newResult, oldResult);
    }

    public synchronized void onTestError(Test test, CheckerException error)
    {
        m_eventCallback.onTestError(test, error);
    }

    public synchronized void onFatalError(CheckerException error)
    {
        // Counted as one more error before the listener hears of it, so the error tally can exceed
        // the number of tests.
        m_errors++;
        m_eventCallback.onFatalError(error);
    }

    public void onGeneralError(CheckerException error)
    {
        m_eventCallback.onGeneralError(error);
    }

    public synchronized void onVersionInfo(String uname, String vmware,
            EsxServer.Version version)
    {
        m_eventCallback.onVersionInfo(uname, vmware, version);
    }

    public synchronized void onAccessorStart(String accessorType)
    {
        m_eventCallback.onAccessorStart(accessorType);
    }

    public synchronized void onAccessorChange(String accessorType,
            AccessorResultType newResult, AccessorResultType oldResult)
    {
        m_eventCallback.onAccessorChange(accessorType, newResult, oldResult);
    }

    public synchronized void onAccessorEnd(String accessorType, long timeTaken,
            AccessorResultType result, Exception e)
    {
        m_eventCallback.onAccessorEnd(accessorType, timeTaken, result, e);
    }

    public synchronized void onEnd(long timeTaken)
    {
        // Whatever was still pending when the run ends stops being reported as pending.
        m_pending = 0;
        m_eventCallback.onEnd(timeTaken);
    }

    public void save()
    {
        Properties props = new Properties();
        props.setProperty("hostname", m_hostname);
        props.setProperty("username", m_username);

        try
        {
            try (FileOutputStream out = new FileOutputStream(getFile()))
            {
                props.store(out, "Persistant Honeybee settings");
            }
        }
        catch (IOException e)
        {
           //fail silently--the preferences don't need to be that important if it fails.
        }
    }

    public void startChecking(ConfigCheckerListener cb)
    {
        // Replacing the listener and clearing all five tallies makes each start independent of the
        // previous run.
        m_eventCallback = cb;

        m_errors = 0;
        m_unavailable = 0;
        m_pending = 0;
        m_passed = 0;
        m_failed = 0;

        String host = getHostname();
        String username = getUsername();
        String password = getPassword();
        String rootPassword = getRootPassword();

        // All four login fields must be non-null and non-empty; otherwise nothing is started and
        // the failure is reported straight to cb.
        if (host != null && host.length() != 0 && username != null
                && username.length() != 0 && password != null
                && password.length() != 0 && rootPassword != null
                && rootPassword.length() != 0)
        {
            // A started check keeps its host and user for the next start.
            save();
            // this is the actual checking code
            ConfigChecker runner = new ConfigChecker(
                    host, // hostname
                    username, // username
                    password, // password
                    rootPassword, // root password
                    this,
                    "com/soltatra/checker/data/VMware_ESX_Server_v3.x_Security_TE_7.1_Policy.xml",
                    "com/soltatra/checker/data/VMware_ESX_Server_v3.x_TE_7.1_Rules.xml",
                    "com/soltatra/checker/data/VMware_ESX_Server_v3.5_Security_TE_7.1_Policy.xml",
                    "com/soltatra/checker/data/VMware_ESX_Server_v3.5_TE_7.1_Policy_Rules.xml",
                    "com/soltatra/checker/data/VMware_ESX_Server_Embedded_v3.x_Security_TE_7.1_Policy.xml");
            // The checker runs on its own thread, so this method returns at once and results
            // arrive later through the listener methods.
            Thread runThread = new Thread(runner);
            runThread.start();
        }
        else
        {
            // This path bypasses onFatalError, so the error is counted here directly.
            m_errors++;
            cb.onFatalError(new CheckerException("error.incompletLoginInfo.message"));
        }

    }

}
