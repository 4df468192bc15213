package com.soltatra.checker.app;

import org.apache.xalan.xsltc.cmdline.getopt.GetOpt;
import com.soltatra.checker.accessor.AccessRunner;
import com.soltatra.checker.accessor.ElementCache;
import com.soltatra.checker.app.xml.PolicyTest;
import com.soltatra.checker.common.CheckerException;
import com.soltatra.checker.common.ConfigCheckerListener;
import com.soltatra.common.time.Time;
import com.soltatra.common.util.ResourceManager;
import com.soltatra.vmware.api.EsxServer;
import com.soltatra.vmware.api.HostCredentials;

import java.util.HashMap;

/**
 * Application that hooks up a parser and a policy to the ESX Server's appropriate info and generates results comparing the two.
 *
 */
public class ConfigChecker implements Runnable, ConfigCheckerListener {

    //Ensure resource manager knows what to load
    static {
        ResourceManager.getInstance().addStandardResources(ConfigChecker.class);
    }

    /**
     * Default verbosity comes from a system property and is 0 when the property is unset.
     */
    static final int VERBOSITY = Integer.getInteger("tw.honeybee.verbosity", 0);

    private HostCredentials m_hostCredentials;
    private String m_policyFile30;
    private String m_rulesFile30;
    private String m_rulesFile35;
    private String m_rulesFile;
    private String m_policyFile35;
    private String m_policyFileEmbedded;

    private int m_verbosity = VERBOSITY;

    private ConfigCheckerListener m_listener;

    private EsxServer.Version m_version;
    private String m_uname;
    private String m_vmware;

    /**
     * Time limit for the accessor thread, in seconds.
     */
    private int m_maxTime = 600;
    private boolean m_done;

    /**
     * The general rules file starts as the 3.0 one; findPolicyFileName may switch it once the
     * server version is known.
     */
    public ConfigChecker(final String host, final String userid, final String password, final String rootPassword,
                         final ConfigCheckerListener listener, final String policyFile30, final String rulesFile30, final String policyFile35, final String rulesFile35,
                         final String policyFileEmbedded) {
        setHostCredentials(new HostCredentials(host, userid, password, rootPassword));
        setListener(listener);
        setPolicyFile30(policyFile30);
        setRulesFile30(rulesFile30);
        setPolicyFile35(policyFile35);
        setRulesFile35(rulesFile35);
        setRulesFile(rulesFile30);
        setPolicyFileEmbedded(policyFileEmbedded);
        setVersion(new EsxServer.Version());
    }

    /**
     * Runs a full check when the arguments are complete; with only a 3.0 policy it just loads the
     * policy; otherwise it prints usage.
     */
    public static void main(final String[] args) {
        try {
            final ConfigChecker checker = new ConfigChecker(args);
            if (checker.isValid()) {
                checker.setListener(new CommandLineListener());
                checker.run();
            } else if(checker.getPolicyFile30() != null) {
                checker.testPolicyOnly();
            } else {
                checker.usage();
            }
        } catch (Throwable t) {
            System.out.println("Throwable t=" + t);
            t.printStackTrace();
        }
    }

    /**
     * Loads the policy without a host. With no prepared server the version is still the empty one
     * set by the constructor.
     */
    public void testPolicyOnly() throws CheckerException {
        final String policyFile = findPolicyFileName();

        final PolicyTester policyTester = new PolicyTester(this);

        policyTester.loadContentTests(policyFile);
    }

    public void run() {
        setDone(false);
        if (getVerbosity() > 0) {
            System.out.println(getHostCredentials());
        }
        final long startTime = Time.now();
        try {
            // Credentials are checked here as well, because run can be reached through the public
            // constructor and Runnable, not only through main.
            if (null != getHostCredentials()
                    && getHostCredentials().isValid()) {
                //Clear the cache out on the way in, fresh everytime
                ElementCache.getInstance().clear();

                final PolicyTester policyTester = new PolicyTester(this);

                final AccessRunner accessRunner = new AccessRunner();
                accessRunner.setListener(this);
                accessRunner.setHostCredentials(getHostCredentials());
                accessRunner.setPrintContent(getVerbosity() > 2);

                // The server version has to be known before findPolicyFileName, which picks both
                // the policy and the rules file from it.
                final EsxServer.Version version = accessRunner.prepare();
                setVersion(version);
                onVersionInfo("", "", version);

                final String policyFile = findPolicyFileName();

                // Must follow findPolicyFileName, which sets the rules file.
                accessRunner.setRulesFile(getRulesFile());

                onStart(policyFile);

                policyTester.loadContentTests(policyFile);

                final Thread runThread = new Thread(accessRunner);
                runThread.start();

                final int maxTime = getMaxTime(); // in seconds
                // Polls once per second, up to maxTime polls, so the default gives roughly a
                // ten-minute ceiling. Host info and test results are refreshed while the accessors
                // run.
                for (int ii = 0; !isDone() && ii < maxTime; ++ii) {
                    try {
                        runThread.join(1000); // one second
                    } catch (InterruptedException ex) {
                        // no worries
                    }
                    checkHostInfo();
                    policyTester.verifyTests();

                    if (!runThread.isAlive()) {
                        break;
                    }
                }
                if (getVerbosity() > 0) {
                    System.out.println("\n");
                }
                // Still running after the time limit counts as a fatal error; onFatalError also
                // sets done.
                if (!isDone() && runThread.isAlive()) {
                    //Need to let the listener know that things are not looking good
                    onFatalError(new CheckerException("tw.checker.app.accessorsTimedOut"));
                }
                // One last check after the loop, so that data gathered after the final poll is
                // counted.
                policyTester.verifyTests();

                policyTester.printSummaryResults();
                if (getVerbosity() > 0) {
                    System.out.println(getHostCredentials() + ";policy=" + policyFile);
                }
                // Summaries are printed before and after finalizing, which shows which results
                // were settled by finalizeTestResults.
                policyTester.finalizeTestResults();

                policyTester.printSummaryResults();

                if (getVerbosity() > 3) {
                    System.out.println(ElementCache.getInstance().getInfo(true, true));
                } else if (getVerbosity() > 2) {
                    System.out.println(ElementCache.getInstance().getInfo(true, false));
                }
            } else {
                throw new CheckerException("tw.error.invalidHostCredentials");
            }
        } catch (CheckerException e) {
            if (m_verbosity > 2) {
                e.printStackTrace();
            }
            onFatalError(e);
        } finally {
            // onEnd always runs and sets done, even after a fatal error.
            final long endTime = Time.now();
            onEnd(endTime - startTime);
        }
    }

    /**
     * Reports version info when the cached uname or vmware string changes. A uname change wins
     * within a single poll; a vmware change is then picked up on a later poll.
     */
    private void checkHostInfo() {
        final String curUname = ElementCache.getInstance().get("uname");
        final String curVmware = ElementCache.getInstance().get("vmware");
        boolean doVersion = false;
        if (null != curUname && !curUname.equals(getUname())) {
            setUname(curUname);
            doVersion = true;
        } else if (null != curVmware && !curVmware.equals(getVmware())) {
            setVmware(curVmware);
            doVersion = true;
        }
        if (doVersion) {
            onVersionInfo(getUname(), getVmware(), getVersion());
        }
    }

    /**
     * Embedded products use the embedded policy with the 3.0 rules. Exactly "3.0" version "3.5.0"
     * selects the 3.5 files, and every other version, or no version at all, falls back to 3.0.
     */
    private String findPolicyFileName() throws CheckerException {
        final String policyFile;
        final EsxServer.Version version = getVersion();
        if (null == version) {
            policyFile = getPolicyFile30();
            setRulesFile(getRulesFile30());
        } else if (version.isProductLineEmbedded()) {
            policyFile = getPolicyFileEmbedded();
            setRulesFile(getRulesFile30());
        } else {
            final String ver = version.getVersion();
            if (null != ver && ver.equals("3.5.0")) {
                policyFile = getPolicyFile35();
                setRulesFile(getRulesFile35());
            } else {
                policyFile = getPolicyFile30();
                setRulesFile(getRulesFile30());
            }
        }
        return policyFile;
    }

    public void usage() {
        System.out.println("Usage for ScratchPolicyRunner\n Host Access:\n    -h <hostfile>\n    -u <userid>\n    -p <password>\n    -r <rootPassword>\n Policy Run:\n    -f <policyFile30>\n    -5 <policyFile35>\n    -e <embeddedPolicyFile>\n    -F <rulesFile30>\n    -R <rulesFile35>\n Other:\n    -v \n\nExample:\n-h esx-host.example -u jdoe -pXXXXXXXXX -f \\\\fileserver.example\\share\\CIS_VMware_ESX_Server_v3.parser");
    }

    /**
     * With null args the object stays unconfigured, with no credentials, so isValid returns false.
     */
    ConfigChecker(final String[] args) {
        if(null == args) {
            usage();
            return;
        }
        setHostCredentials(new HostCredentials());
        // Options followed by ':' take an argument; -v takes none and may be repeated to raise
        // verbosity.
        final GetOpt getOpt = new GetOpt(args, "e:f:F:h:p:R:r:u:v5:");
        getOpt.getCmdArgs();
        try {
            for (int curArg; (curArg = getOpt.getNextOption()) != -1;) {
                switch (curArg) {
                    case 'e':
                        setPolicyFileEmbedded(getOpt.getOptionArg());
                        break;
                    case 'f':
                        setPolicyFile30(getOpt.getOptionArg());
                        break;
                    case 'F':
                        setRulesFile30(getOpt.getOptionArg());
                        break;
                    case 'h':
                        getHostCredentials().setHost(getOpt.getOptionArg());
                        break;
                    case 'p':
                        getHostCredentials().setPassword(getOpt.getOptionArg());
                        break;
                    case '5':
                        setPolicyFile35(getOpt.getOptionArg());
                        break;
                    case 'R':
                        setRulesFile35(getOpt.getOptionArg());
                        break;
                    case 'r':
                        getHostCredentials().setRootPassword(getOpt.getOptionArg());
                        break;
                    case 'u':
                        getHostCredentials().setUsername(getOpt.getOptionArg());
                        break;
                    case 'v':
                        ++m_verbosity;
                        break;
                    default:
                        // An unknown option clears the host so that isValid fails and usage is
                        // shown, and the remaining options are ignored.
                        getHostCredentials().setHost(null);
                        return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Valid needs usable credentials, at least one policy file and at least one rules file.
     */
    public boolean isValid() {
        return (null != getHostCredentials()
                && getHostCredentials().isValid()
                && (getPolicyFile30() != null
                    || getPolicyFile35() != null
                    || getPolicyFileEmbedded() != null
                   )
                && (getRulesFile30() != null
                    || getRulesFile35() != null
                   )
               );
    }

    /**
     * @return Returns the m_hostCredentials.
     */
    public HostCredentials getHostCredentials() {
        return m_hostCredentials;
    }

    /**
     * @param hostCredentials The m_hostCredentials to set.
     */
    public void setHostCredentials(final HostCredentials hostCredentials) {
        m_hostCredentials = hostCredentials;
    }

    /**
     * @return Returns the m_policyFile30.
     */
    public String getPolicyFile30() {
        return m_policyFile30;
    }

    /**
     * @param policyFile30 The m_policyFile30 to set.
     */
    public void setPolicyFile30(final String policyFile30) {
        m_policyFile30 = policyFile30;
    }

    /**
     * @return Returns the m_rulesFile30.
     */
    public String getRulesFile30() {
        return m_rulesFile30;
    }

    /**
     * @param rulesFile The m_rulesFile30 to set.
     */
    public void setRulesFile30(final String rulesFile) {
        m_rulesFile30 = rulesFile;
    }

    public String getPolicyFile35() {
        return m_policyFile35;
    }

    public void setPolicyFile35(final String policyFile35) {
        m_policyFile35 = policyFile35;
    }

    public String getRulesFile35() {
        return m_rulesFile35;
    }

    public void setRulesFile35(final String rulesFile35) {
        m_rulesFile35 = rulesFile35;
    }

    /**
     * @return Returns the listener.
     */
    public ConfigCheckerListener getListener() {
        // Falls back to a no-op listener, so the callbacks never meet a null listener.
        if(null == m_listener) {
            setListener(new NullListener());
        }
        return m_listener;
    }

    /**
     * @param listener The m_listener to set.
     */
    public void setListener(final ConfigCheckerListener listener) {
        m_listener = listener;
    }

    /**
     * @return Returns the m_uname.
     */
    public String getUname() {
        return m_uname;
    }

    /**
     * @param uname The m_uname to set.
     */
    public void setUname(final String uname) {
        m_uname = uname;
    }

    /**
     * @return Returns the m_vmware.
     */
    public String getVmware() {
        return m_vmware;
    }

    /**
     * @param vmware The m_vmware to set.
     */
    public void setVmware(final String vmware) {
        m_vmware = vmware;
    }

    /**
     * @return Returns the m_version.
     */
    public EsxServer.Version getVersion() {
        return m_version;
    }

    /**
     * @param version The m_version to set.
     */
    public void setVersion(final EsxServer.Version version) {
        m_version = version;
    }

    public String getPolicyFileEmbedded() {
        return m_policyFileEmbedded;
    }

    public void setPolicyFileEmbedded(final String policyFileEmbedded) {
        m_policyFileEmbedded = policyFileEmbedded;
    }

    /**
     * @return Returns the verbosity.
     */
    public int getVerbosity() {
        return m_verbosity;
    }

    /**
     * @param verbosity The verbosity to set.
     */
    public void setVerbosity(final int verbosity) {
        m_verbosity = verbosity;
        // Also written to the system property that VERBOSITY reads, but VERBOSITY itself is read
        // only once, when the class loads.
        System.setProperty("tw.honeybee.verbosity", "" + verbosity);
    }

    /**
     * @return Returns the maxTime.
     */
    public int getMaxTime() {
        return m_maxTime;
    }

    /**
     * @param maxTime The maxTime to set.
     */
    public void setMaxTime(final int maxTime) {
        m_maxTime = maxTime;
    }

    /**
     * @return Returns the done.
     */
    public boolean isDone() {
        return m_done;
    }

    /**
     * @param done The done to set.
     */
    public void setDone(final boolean done) {
        m_done = done;
    }

    /**
     * Indicates that processing of a policy has started.
     * @param policyFile The policy file name.
     */
    public void onStart(final String policyFile) {
        getListener().onStart(policyFile);
    }

    /**
     * Indicates that the policy's tests have been loaded.
     * @param tests All the tests, keyed by id
     */
    public void onTestsLoaded(final HashMap<String, PolicyTest> tests) {
        getListener().onTestsLoaded(tests);
    }

    /**
     * Indicates that the result from a test has changed.
     * @param test The test that produced the result.
     * @param newResult The new result
     * @param oldResult The old result
     */
    public void onChangeTest(final com.soltatra.checker.app.xml.ContentTest test, final TestResultType newResult, final TestResultType oldResult) {
        // Updates that arrive after the run has ended or failed are dropped.
        if (isDone()) {
            // don't start any more updates if we're done
            return;
        }
        if(getVerbosity() > 1) {
            System.out.println("Changed Result: " + test.getAttribName()
                               + "\n\tElementName:" + test.getElementName()
                               + "\tNewResult:" + newResult.getName()
                               + "\tOldResult:" + oldResult.getName());
        }
        getListener().onChangeTest(test, newResult, oldResult);
    }

    /**
     * Indicates that a test has encountered an error
     * @param test The test where the error occurred
     * @param error Exception info from the Error
     */
    public void onTestError(final Test test, final CheckerException error) {
        getListener().onTestError(test, error);
    }

    /**
     * Indicates that a fatal error has occurred
     * @param e The exception describing the fatal error
     */
    public void onFatalError(final CheckerException e){
        if(getVerbosity() > 1) {
            System.out.println("Fatal Error: addendum=" + e.getAddendum() + ";cause=" + e.getCause() + ";localizedMessage=" + e.getLocalizedMessage() + ";logMessage=" + e.getLogMessage() + ";message=" + e.getMessage());
        }
        setDone(true);
        getListener().onFatalError(e);
    }

    /**
     * Indicates that a general error has occurred
     * @param e The exception describing the general error
     */
    public void onGeneralError(final CheckerException e){
        if(getVerbosity() > 1) {
            System.out.println("General Error: addendum=" + e.getAddendum() + ";cause=" + e.getCause() + ";localizedMessage=" + e.getLocalizedMessage() + ";logMessage=" + e.getLogMessage() + ";message=" + e.getMessage());
        }
        getListener().onGeneralError(e);
    }

    /**
     * Indicates that version info has been attempted
     * @param uname A string containing the uname value
     * @param vmware A string containing the vmware value
     * @param version A Version object containing vmware version info
     */
    public void onVersionInfo(final String uname, final String vmware, final EsxServer.Version version) {
        if(getVerbosity() > 1) {
            System.out.println("Version: " + version);
        }
        getListener().onVersionInfo(uname, vmware, version);
    }
    
    /**
     * Indicates that accessor processing has started.
     * @param accessorType The accessor type.
     */
    public void onAccessorStart(final String accessorType) {
        getListener().onAccessorStart(accessorType);
    }

    /**
     * Indicates that an accessor has changed its status.
     * @param accessorType The type of accessor.
     * @param newResult the new result
     * @param oldResult the old result
     */
    public void onAccessorChange(final String accessorType, final AccessorResultType newResult, final AccessorResultType oldResult) {
        getListener().onAccessorChange(accessorType, newResult, oldResult);
    }

    /**
     * Indicates that an accessor has stopped processing.
     * @param accessorType The type of accessor.
     * @param timeTaken The time taken for the processing in ms
     * @param result The result
     * @param e Any exception that occurred
     */
    public void onAccessorEnd(final String accessorType, final long timeTaken, final AccessorResultType result, final Exception e) {
        getListener().onAccessorEnd(accessorType, timeTaken, result, e);
    }

    /**
     * Indicates that all processing has stopped
     * @param timeTaken The time taken for the processing in ms
     */
    public void onEnd(final long timeTaken) {
        setDone(true);
        getListener().onEnd(timeTaken);
    }

    /**
     * @return Returns the m_rulesFile.
     */
    public String getRulesFile() {
        return m_rulesFile;
    }

    /**
     * @param rulesFile The m_rulesFile to set.
     */
    public void setRulesFile(final String rulesFile) {
        m_rulesFile = rulesFile;
    }
}
