package com.soltatra.checker.accessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.soltatra.testing.StandIn;
import com.soltatra.vmware.api.HostCredentials;

/** The SOAP-side accessors against the stand-in hosts. */
public class AccessRunnerTest {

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
