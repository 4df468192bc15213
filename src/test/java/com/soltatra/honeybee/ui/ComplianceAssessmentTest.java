/*
 * Runs a check through ComplianceAssessmentModel the way the window does: it sets the host and
 * login fields, calls startChecking with a listener and waits on a latch that onEnd releases.
 * user.home points at a temporary folder for the whole class, because a check saves
 * honeybee.properties there and a fresh model reads the host and user back from it. The fatal
 * errors are expected to be counted in the model's error count.
 */
package com.soltatra.honeybee.ui;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.soltatra.checker.app.NullListener;
import com.soltatra.checker.common.CheckerException;
import com.soltatra.honeybee.ui.model.testrunner.ComplianceAssessmentModel;
import com.soltatra.honeybee.ui.model.testrunner.HoneybeeModelFactory;
import com.soltatra.testing.StandIn;

/** A check through the window's model, as the window starts it and hears back from it. */
public class ComplianceAssessmentTest {
    /**
     * The real user.home, put back after the class so the temporary folder does not reach other
     * tests.
     */
    private static String sm_home;

    /** Stands in for the window: it keeps the fatal errors and waits for the end. */
    static class Window extends NullListener {
        final List<String> m_fatal = new ArrayList<String>();
        /**
         * A count of one: onEnd releases it and check() waits on it.
         */
        final CountDownLatch m_end = new CountDownLatch(1);

        @Override
        public void onFatalError(CheckerException error) {
            m_fatal.add(error.getMessage());
        }

        @Override
        public void onEnd(long timeTaken) {
            m_end.countDown();
        }
    }

    @BeforeClass
    public static void homeFolder() throws Exception {
        sm_home = System.getProperty("user.home");
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
    }

    @AfterClass
    public static void restoreHome() {
        System.setProperty("user.home", sm_home);
    }

    static ComplianceAssessmentModel model() throws Exception {
        return (ComplianceAssessmentModel) new HoneybeeModelFactory(null).createModel(ComplianceAssessmentModel.NAME, null);
    }

    static Window check(ComplianceAssessmentModel model, String host) throws Exception {
        Window window = new Window();
        model.setHostname(host);
        model.setUsername(StandIn.USER);
        model.setPassword(StandIn.PASSWORD);
        model.setRootPassword(StandIn.ROOT_PASSWORD);
        model.startChecking(window);
        // The boolean that await returns is not checked, so after 120 seconds the test goes on to
        // its assertions whether or not the check ended.
        window.m_end.await(120, TimeUnit.SECONDS);
        return window;
    }

    @Test
    public void checkCountsResultsAndRemembersHostAndUser() throws Exception {
        StandIn.use("esx35");
        ComplianceAssessmentModel model = model();
        Window window = check(model, StandIn.HOST);
        assertEquals(new ArrayList<String>(), window.m_fatal);
        // The three counts are joined into one string, so a mismatch shows all of them.
        assertEquals("passed 5 failed 2 errors 0", "passed " + model.getPassedCount() + " failed " + model.getFailedCount() + " errors " + model.getErrorCount());
        // A second model reads the saved host and user, which shows they were stored under the
        // temporary user.home.
        ComplianceAssessmentModel next = model();
        assertEquals(StandIn.HOST + " " + StandIn.USER, next.getHostname() + " " + next.getUsername());
        assertEquals(true, new File(System.getProperty("user.home"), "honeybee.properties").exists());
    }

    @Test
    public void fatalErrorsCountAsErrors() throws Exception {
        ComplianceAssessmentModel model = model();
        Window window = check(model, "no-such-host.invalid");
        assertEquals("[The host name is unknown.] 1", window.m_fatal + " " + model.getErrorCount());
        // The message is expected already once startChecking returns, with no wait on the latch,
        // and an error count of 1 again shows the count starts over with each check.
        model.setHostname("");
        window = new Window();
        model.startChecking(window);
        assertEquals("[Enter the host name, user name, password and root password.] 1", window.m_fatal + " " + model.getErrorCount());
    }
}
