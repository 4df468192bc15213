package com.soltatra.checker.accessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.soltatra.checker.app.AccessorResultType;
import com.soltatra.checker.app.NullListener;
import com.soltatra.checker.common.CheckerException;
import com.soltatra.testing.StandIn;
import com.soltatra.vmware.api.EsxServer;
import com.soltatra.vmware.api.HostCredentials;

/** AccessRunner.prepare's outcomes against the stand-in hosts, and the SOAP-side accessors. */
public class AccessRunnerTest {

    /** Keeps each accessor's end result. */
    static class Listener extends NullListener {
        final List<String> m_ends = new ArrayList<String>();

        @Override
        public void onAccessorEnd(String accessor, long duration, AccessorResultType result, Exception e) {
            m_ends.add(accessor + "=" + result + (e == null ? "" : ":" + e.getMessage()));
        }
    }

    static AccessRunner runner(Listener listener, String password) {
        AccessRunner runner = new AccessRunner();
        runner.setListener(listener);
        runner.setHostCredentials(new HostCredentials(StandIn.HOST, StandIn.USER, password, StandIn.ROOT_PASSWORD));
        return runner;
    }

    @After
    public void clear3i() {
        System.clearProperty("tw.3i");
    }

    @Test
    public void esx35VersionKeepsSshAndTurnsSoapOff() throws Exception {
        StandIn.use("esx35");
        AccessRunner runner = runner(new Listener(), StandIn.PASSWORD);
        EsxServer.Version version = runner.prepare();
        assertEquals("3.5.0", version.getVersion());
        assertTrue(runner.isSshAccessor() && !runner.isSoapAccessor() && !version.isProductLineEmbedded());
    }

    @Test
    public void embeddedHostTurnsSshOffWhen3iIsAllowed() throws Exception {
        StandIn.use("esx3i");
        System.setProperty("tw.3i", "true");
        Listener listener = new Listener();
        AccessRunner runner = runner(listener, StandIn.PASSWORD);
        assertTrue(runner.prepare().isProductLineEmbedded());
        assertTrue(!runner.isSshAccessor() && runner.isSoapAccessor());
        assertEquals("[SSH=NOT_SUPPORTED]", listener.m_ends.toString());
    }

    @Test
    public void esx30HostHasNoSoap() throws Exception {
        StandIn.use("esx30");
        Listener listener = new Listener();
        assertNull(runner(listener, StandIn.PASSWORD).prepare());
        assertEquals("[SOAP=UNAVAILABLE:The host does not answer the VMware SOAP API.]", listener.m_ends.toString());
    }

    @Test
    public void wrongPasswordAndUnknownHostStopPreparation() throws Exception {
        StandIn.use("esx35");
        AccessRunner runner = runner(new Listener(), "wrong");
        try {
            runner.prepare();
            fail();
        } catch (CheckerException e) {
            assertEquals("The user name or password is not correct.", e.getMessage());
        }
        runner.getHostCredentials().setHost("no-such-host.invalid");
        try {
            runner.prepare();
            fail();
        } catch (CheckerException e) {
            assertEquals("The host name is unknown.", e.getMessage());
        }
    }

    @Test
    public void soapAccessorCollectsTheHostSystem() throws Exception {
        StandIn.use("esx3i");
        ElementCache.getInstance().clear();
        SoapAccessor soap = new SoapAccessor(new HostCredentials(StandIn.HOST, StandIn.USER, StandIn.PASSWORD, null));
        soap.access();
        ElementCache cache = ElementCache.getInstance();
        assertEquals("0.pool.ntp.org", cache.get("HostSystem.config.HostConfigInfo.HostDateTimeInfo.HostNtpConfig.Server0"));
        assertEquals("true", cache.get("HostSystem.config.HostConfigInfo.HostFirewallInfo.HostFirewallDefaultPolicy.IncomingBlocked"));
        assertEquals("public", cache.get("HostSystem.configManager.HostConfigManager.HostSnmpConfigSpec.ReadOnlyCommunity0"));
    }

    @Test
    public void fileAccessorsCacheTheHostsFilesAndPermissions() throws Exception {
        StandIn.use("esx3i");
        ElementCache cache = ElementCache.getInstance();
        HostCredentials credentials = new HostCredentials(StandIn.HOST, StandIn.USER, StandIn.PASSWORD, null);
        cache.clear();
        new GetHostAccessor(credentials).access();
        assertTrue(cache.get("/etc/vmware/esx.conf").contains("incomingBlocked"));
        cache.clear();
        new ConfigBackupAccessor(credentials).access();
        assertTrue(cache.get("/etc/shadow permissions").startsWith("-rw-------  root    root"));
        cache.clear();
        new LogBundlesAccessor(credentials).access();
        assertTrue(cache.get("/etc/passwd permissions").startsWith("-rw-r--r--"));
        assertTrue(cache.get("LogBundlesFiles").contains("/etc/vmware/esx.conf"));
    }
}
