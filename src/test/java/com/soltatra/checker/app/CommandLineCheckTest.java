/*
 * Runs full checks through ConfigChecker against each host kind that StandIn.use offers, either
 * through main with command-line flags or by building a ConfigChecker and calling run. The
 * captured output is reduced by results() to a "name=Result;" string, so a single assertEquals
 * covers every test's outcome in order. The Listener subclass records the fatal error messages,
 * and check() requires that there are none.
 */
package com.soltatra.checker.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

import com.soltatra.checker.common.CheckerException;
import com.soltatra.testing.StandIn;

/** Full checks of each stand-in host kind through the command line. */
public class CommandLineCheckTest {
    /**
     * Classpath-relative folder of the policy and rules XML files.
     */
    static final String DATA = "com/soltatra/checker/data/";

    /** The command line listener, also keeping the fatal errors' messages. */
    static class Listener extends CommandLineListener {
        final List<String> m_fatal = new ArrayList<String>();

        @Override
        public void onFatalError(CheckerException error) {
            // The message is recorded before the parent's handler runs, so the parent's handling
            // still happens.
            m_fatal.add(error.getMessage());
            super.onFatalError(error);
        }
    }

    static ConfigChecker checker(Listener listener, String user, String password, String rootPassword) {
        // The five files are, in order, the 3.x policy and rules, the 3.5 policy and rules and the
        // embedded policy, matching -f, -F, -5, -R and -e in the main test below.
        return new ConfigChecker(StandIn.HOST, user, password, rootPassword, listener,
                DATA + "VMware_ESX_Server_v3.x_Security_TE_7.1_Policy.xml", DATA + "VMware_ESX_Server_v3.x_TE_7.1_Rules.xml",
                DATA + "VMware_ESX_Server_v3.5_Security_TE_7.1_Policy.xml", DATA + "VMware_ESX_Server_v3.5_TE_7.1_Policy_Rules.xml",
                DATA + "VMware_ESX_Server_Embedded_v3.x_Security_TE_7.1_Policy.xml");
    }

    /** Runs a check through ConfigChecker.run and returns its results. */
    static String check(String host) throws Exception {
        StandIn.use(host);
        Listener listener = new Listener();
        String out = StandIn.capture(() -> checker(listener, StandIn.USER, StandIn.PASSWORD, StandIn.ROOT_PASSWORD).run());
        assertEquals(new ArrayList<String>(), listener.m_fatal);
        return results(out);
    }

    /** Each printed test's name with its result, "name=Result;...", once the check printed DONE. */
    static String results(String out) {
        assertTrue(out, out.contains("DONE"));
        StringBuilder results = new StringBuilder();
        // Matches a tab, ID and digits, a comma, the test name up to the next comma and the rest
        // of that line, then two tabs and a word on the next line; "\tID3, NTP servers configured,
        // x\n\t\tPass" gives "NTP servers configured=Pass;".
        Matcher matcher = Pattern.compile("\tID\\d+, ([^,]+),.*\n\t\t(\\w+)").matcher(out);
        while (matcher.find()) {
            results.append(matcher.group(1)).append('=').append(matcher.group(2)).append(';');
        }
        return results.toString();
    }

    @After
    public void clear3i() {
        // tw.3i is a system property, so without this it would carry into later tests.
        System.clearProperty("tw.3i");
    }

    @Test
    public void esx35HostRunsThe35PolicyOverSsh() throws Exception {
        StandIn.use("esx35");
        String out = ConfigCheckerTest.runMain("-h", StandIn.HOST, "-u", StandIn.USER, "-p", StandIn.PASSWORD, "-r", StandIn.ROOT_PASSWORD,
                "-f", DATA + "VMware_ESX_Server_v3.x_Security_TE_7.1_Policy.xml", "-F", DATA + "VMware_ESX_Server_v3.x_TE_7.1_Rules.xml",
                "-5", DATA + "VMware_ESX_Server_v3.5_Security_TE_7.1_Policy.xml", "-R", DATA + "VMware_ESX_Server_v3.5_TE_7.1_Policy_Rules.xml",
                "-e", DATA + "VMware_ESX_Server_Embedded_v3.x_Security_TE_7.1_Policy.xml");
        assertEquals("SSH root login disabled=Pass;SSH protocol 2 only=Pass;NTP servers configured=Pass;Remote syslog server=Fail;"
                + "/etc/shadow permissions=Pass;/etc/passwd permissions=Pass;SNMP community not public=Fail;", results(out));
        // The passwords given with -p and -r must appear nowhere in the output.
        assertFalse(out, out.contains(StandIn.PASSWORD) || out.contains(StandIn.ROOT_PASSWORD));
    }

    @Test
    public void esx30HostRunsThe3xPolicyOverSsh() throws Exception {
        assertEquals("SSH root login disabled=Fail;SSH protocol 2 only=Fail;Remote syslog server=Pass;"
                + "/etc/shadow permissions=Fail;SNMP community not public=Pass;", check("esx30"));
    }

    @Test
    public void embeddedHostRunsTheEmbeddedPolicyOverSoap() throws Exception {
        // ErrorMessagesTest expects esx3i without this property to end with "ESX Server 3i is not
        // supported."
        System.setProperty("tw.3i", "true");
        assertEquals("NTP server configured=Pass;Remote syslog server=Fail;Firewall blocks incoming by default=Pass;"
                + "Local Tech Support not running=Fail;Managed object browser disabled=Pass;SNMP community not public=Fail;", check("esx3i"));
    }
}
