/*
 * Drives ConfigChecker.run with one wrong input at a time and compares the fatal messages that the
 * Listener collected with exact sentences. fatal() picks the host with StandIn.use, builds the
 * checker with CommandLineCheckTest.checker and can set a maximum time. The SSH test builds
 * SSHChannel directly, to check that its errors name the host and the port.
 */
package com.soltatra.checker.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.soltatra.checker.app.CommandLineCheckTest.Listener;
import com.soltatra.ipdevice.SSHChannel;
import com.soltatra.space.core.SpaceException;
import com.soltatra.testing.StandIn;

/** The errors a user meets from the command line end the check with the resource's sentence. */
public class ErrorMessagesTest {

    static List<String> fatal(String host, String user, String password, String rootPassword, int maxTime) throws Exception {
        StandIn.use(host);
        Listener listener = new Listener();
        ConfigChecker checker = CommandLineCheckTest.checker(listener, user, password, rootPassword);
        // A negative maxTime keeps the checker's own setting; 0 is a real value, used by the
        // timeout case.
        if (maxTime >= 0) {
            checker.setMaxTime(maxTime);
        }
        StandIn.capture(checker::run);
        return listener.m_fatal;
    }

    static List<String> fatal(String host, String user, String password, String rootPassword) throws Exception {
        return fatal(host, user, password, rootPassword, -1);
    }

    @Test
    public void checkEndings() throws Exception {
        // Each of these cases expects exactly one fatal message.
        assertEquals(Arrays.asList("The root password is not correct."), fatal("esx35", StandIn.USER, StandIn.PASSWORD, "wrong"));
        assertEquals(Arrays.asList("The root password is required when the user is not root."), fatal("esx35", StandIn.USER, StandIn.PASSWORD, null));
        assertEquals(Arrays.asList("The user name or password is not correct."), fatal("esx35", StandIn.USER, "wrong", StandIn.ROOT_PASSWORD));
        assertEquals(Arrays.asList("The host did not answer in time; the check stopped before all elements were collected."),
                fatal("esx35", StandIn.USER, StandIn.PASSWORD, StandIn.ROOT_PASSWORD, 0));
        assertEquals(Arrays.asList("ESX Server 3i is not supported."), fatal("esx3i", StandIn.USER, StandIn.PASSWORD, StandIn.ROOT_PASSWORD));
        assertEquals(Arrays.asList("The host is not an ESX Server."), fatal("notesx", StandIn.USER, StandIn.PASSWORD, StandIn.ROOT_PASSWORD));
        // With a wrong SSH password on the 3.0 host only containment is checked, so other messages
        // may come along.
        List<String> wrongSshLogin = fatal("esx30", StandIn.USER, "wrong", StandIn.ROOT_PASSWORD);
        assertTrue(wrongSshLogin.toString(), wrongSshLogin.contains("The SSH connection to the host failed."));
    }

    @Test
    public void sshErrorsNameTheServer() throws Exception {
        try {
            // Appending x makes the host name unknown, so connect fails before any login.
            new SSHChannel(StandIn.HOST + "x", StandIn.USER, StandIn.PASSWORD).connect();
            fail();
        } catch (SpaceException e) {
            assertEquals("The SSH host 127.0.0.2x is unknown.", e.getMessage());
        }
        StandIn.use("esx3i");
        try {
            // The esx3i host is expected to refuse connections on port 22.
            new SSHChannel(StandIn.HOST, StandIn.USER, StandIn.PASSWORD).connect();
            fail();
        } catch (SpaceException e) {
            assertEquals("The SSH connection to 127.0.0.2 port 22 was refused.", e.getMessage());
        }
    }

    @Test
    public void rulesFileProblems() throws Exception {
        StandIn.use("esx35");
        Listener listener = new Listener();
        ConfigChecker checker = CommandLineCheckTest.checker(listener, StandIn.USER, StandIn.PASSWORD, StandIn.ROOT_PASSWORD);
        // Only the 3.5 rules file is replaced, and the host is esx35, so the check reaches the
        // missing file.
        checker.setRulesFile35("missing-rules.xml");
        StandIn.capture(checker::run);
        assertEquals(Arrays.asList("The rules file could not be opened."), listener.m_fatal);
    }
}
