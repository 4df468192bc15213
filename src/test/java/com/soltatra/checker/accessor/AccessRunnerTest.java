/*
 * Tests the SOAP and file accessors against the host that StandIn.use selects, reading what each
 * one wrote into the ElementCache singleton. Because the cache is shared, tests clear it before an
 * accessor runs, then assert on keys built as dotted paths from the collected objects. Two helpers
 * build gzipped tar archives in memory, so processGzip can be fed without a host, and two build
 * vim25 objects for GlobalVmwareCollector. One test checks that a failed SOAP access leaves no
 * session logged in, by comparing StandIn.loggedIn before and after.
 */
package com.soltatra.checker.accessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarOutputStream;
import org.junit.Test;

import com.soltatra.checker.accessor.soap.GlobalVmwareCollector;
import com.soltatra.testing.StandIn;
import com.soltatra.vmware.api.HostCredentials;
import com.vmware.vim25.HostFirewallRule;
import com.vmware.vim25.HostFirewallRuleDirection;
import com.vmware.vim25.HostFirewallRuleset;
import com.vmware.vim25.HostIpRouteConfig;
import com.vmware.vim25.HostNetworkInfo;
import com.vmware.vim25.HostSystemResourceInfo;
import com.vmware.vim25.ResourceAllocationInfo;
import com.vmware.vim25.ResourceConfigSpec;

/** The SOAP-side accessors against the stand-in hosts. */
public class AccessRunnerTest {
    /**
     * Host, user and password from StandIn, with null as the fourth argument; every accessor in
     * these tests uses it.
     */
    static final HostCredentials CREDENTIALS = new HostCredentials(StandIn.HOST, StandIn.USER, StandIn.PASSWORD, null);

    @Test
    public void soapAccessorCollectsTheHostSystem() throws Exception {
        StandIn.use("esx3i");
        // The cache outlives each test, so a key left by an earlier test could satisfy an
        // assertion here unless it is cleared first.
        ElementCache.getInstance().clear();
        SoapAccessor soap = new SoapAccessor(CREDENTIALS);
        soap.access();
        ElementCache cache = ElementCache.getInstance();
        // Keys spell the path down the object tree, type names included, and list members are
        // numbered from 0, as Server0 shows.
        assertEquals("0.pool.ntp.org", cache.get("HostSystem.config.HostConfigInfo.HostDateTimeInfo.HostNtpConfig.Server0"));
        assertEquals("true", cache.get("HostSystem.config.HostConfigInfo.HostFirewallInfo.HostFirewallDefaultPolicy.IncomingBlocked"));
        assertEquals("public", cache.get("HostSystem.configManager.HostConfigManager.HostSnmpConfigSpec.ReadOnlyCommunity0"));
    }

    @Test
    public void soapAccessorLogsOutWhenTheHostIsNotFound() throws Exception {
        // The 3.5 stand-in has no inventory, so the host system is not found.
        StandIn.use("esx35");
        // The count before is compared with the count after, so the test passes only if every
        // session the accessor opened was closed again even though access threw.
        int loggedIn = StandIn.loggedIn();
        try {
            new SoapAccessor(CREDENTIALS).access();
            // fail() throws AssertionError, which is an Error and not an Exception, so the catch
            // below does not swallow it.
            fail();
        } catch (Exception expected) {
        }
        assertEquals(loggedIn, StandIn.loggedIn());
    }

    @Test
    public void fileAccessorsCacheTheHostsFilesAndPermissions() throws Exception {
        StandIn.use("esx3i");
        ElementCache cache = ElementCache.getInstance();
        cache.clear();
        new GetHostAccessor(CREDENTIALS).access();
        assertTrue(cache.get("/etc/vmware/esx.conf").contains("incomingBlocked"));
        // Cleared between accessors so each assertion sees only what the accessor just run put
        // there.
        cache.clear();
        new ConfigBackupAccessor(CREDENTIALS).access();
        assertTrue(cache.get("/etc/shadow permissions").startsWith("-rw-------  root    root"));
        cache.clear();
        new LogBundlesAccessor(CREDENTIALS).access();
        assertTrue(cache.get("/etc/passwd permissions").startsWith("-rw-r--r--"));
        // LogBundlesFiles holds the names found in the bundle, and the config file must be among
        // them.
        assertTrue(cache.get("LogBundlesFiles").contains("/etc/vmware/esx.conf"));
    }

    /** A gzipped tar of the given names and contents. */
    static byte[] archive(String... namesAndContents) throws Exception {
        // Arguments alternate name and content, so the count must be even; the loop reads ii + 1
        // for each name.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the tar in try-with-resources also closes the gzip stream, which writes its
        // trailer before toByteArray reads the bytes.
        try (TarOutputStream tar = new TarOutputStream(new GZIPOutputStream(bytes))) {
            for (int ii = 0; ii < namesAndContents.length; ii += 2) {
                // ISO-8859-1 maps each char to one byte, so the size set below matches the bytes
                // written, and a nested archive carried as an ISO-8859-1 String keeps every byte.
                byte[] content = namesAndContents[ii + 1].getBytes("ISO-8859-1");
                TarEntry entry = new TarEntry(namesAndContents[ii]);
                // The size must be set before putNextEntry, since the entry's header records it
                // when it is written.
                entry.setSize(content.length);
                tar.putNextEntry(entry);
                tar.write(content);
                tar.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static GZIPInputStream gzip(byte[] archive) throws Exception {
        return new GZIPInputStream(new ByteArrayInputStream(archive));
    }

    @Test
    public void archivesKeepShortTempNamesAndNestedListings() throws Exception {
        ElementCache cache = ElementCache.getInstance();
        cache.clear();
        // A directory entry with empty content, then a file under it; the key drops the
        // logBundle-1 prefix, so logBundle-1/tmp/abc is stored as /tmp/abc.
        new LogBundlesAccessor(CREDENTIALS).processGzip(gzip(archive("logBundle-1/", "", "logBundle-1/tmp/abc", "short")));
        assertEquals("short", cache.get("/tmp/abc"));

        // The inner archive's bytes travel as an ISO-8859-1 String so archive() writes them back
        // unchanged as the content of state.tgz.
        String inner = new String(archive("etc/inner.conf", "in"), "ISO-8859-1");
        new ConfigBackupAccessor(CREDENTIALS).processGzip(gzip(archive("state.tgz", inner, "etc/outer.conf", "out")));
        // Both the file inside the nested state.tgz and the top-level file must be listed; the
        // listing itself is the failure message.
        assertTrue(cache.get("ConfigBackupFiles"), cache.get("ConfigBackupFiles").contains("/etc/inner.conf"));
        assertTrue(cache.get("ConfigBackupFiles"), cache.get("ConfigBackupFiles").contains("/etc/outer.conf"));
    }

    /**
     * Rules that differ only in protocol, so the assertions can tell the numbered entries apart.
     */
    static HostFirewallRule rule(String protocol) {
        HostFirewallRule rule = new HostFirewallRule();
        rule.setPort(111);
        rule.setProtocol(protocol);
        rule.setDirection(HostFirewallRuleDirection.outbound);
        return rule;
    }

    /**
     * With no children the varargs array is empty, not null.
     */
    static HostSystemResourceInfo pool(String key, HostSystemResourceInfo... children) {
        HostSystemResourceInfo pool = new HostSystemResourceInfo();
        pool.setKey(key);
        pool.setChild(children);
        return pool;
    }

    @Test
    public void collectorsKeepEachEntryApart() throws Exception {
        // Constructed but neither run nor kept.
        new SoapAccessor(CREDENTIALS);
        GlobalVmwareCollector collector = GlobalVmwareCollector.getInstance();
        ElementCache cache = ElementCache.getInstance();
        cache.clear();

        HostFirewallRuleset ruleset = new HostFirewallRuleset();
        ruleset.setKey("nfsClient");
        ruleset.setRule(new HostFirewallRule[] { rule("tcp"), rule("udp") });
        // The second argument becomes the key prefix; each rule gets its own index, Rules0 and
        // Rules1, so the two protocols don't overwrite each other.
        collector.collect(ruleset, "F");
        assertEquals("tcp", cache.get("F.HostFirewallRuleset.Rules0.HostFirewallRule.Protocol"));
        assertEquals("udp", cache.get("F.HostFirewallRuleset.Rules1.HostFirewallRule.Protocol"));

        HostNetworkInfo network = new HostNetworkInfo();
        HostIpRouteConfig console = new HostIpRouteConfig();
        console.setDefaultGateway("10.0.0.1");
        HostIpRouteConfig vmkernel = new HostIpRouteConfig();
        vmkernel.setDefaultGateway("10.0.1.1");
        network.setConsoleIpRouteConfig(console);
        network.setIpRouteConfig(vmkernel);
        // Both route configs have the same type, and the console one gets a Console segment in its
        // key, which keeps the two gateways apart.
        collector.collect(network, "N");
        assertEquals("10.0.0.1", cache.get("N.HostNetworkInfo.Console.HostIpRouteConfig.DefaultGateway"));
        assertEquals("10.0.1.1", cache.get("N.HostNetworkInfo.HostIpRouteConfig.DefaultGateway"));

        // Here the key uses the pool's key value, host, where the other objects used their type
        // name, and the children are numbered Child0 and Child1.
        collector.collect(pool("host", pool("host/system"), pool("host/vim")), "R");
        assertEquals("host/system", cache.get("R.host.Child0.HostSystemResourceInfo.Key"));
        assertEquals("host/vim", cache.get("R.host.Child1.HostSystemResourceInfo.Key"));

        ResourceConfigSpec spec = new ResourceConfigSpec();
        ResourceAllocationInfo cpu = new ResourceAllocationInfo();
        cpu.setReservation(100L);
        ResourceAllocationInfo memory = new ResourceAllocationInfo();
        memory.setReservation(200L);
        spec.setCpuAllocation(cpu);
        spec.setMemoryAllocation(memory);
        // CPU and memory allocations share a type, so the property names CpuAllocation and
        // MemoryAllocation keep their keys apart; the long reservations come back as decimal
        // strings.
        collector.collect(spec, "C");
        assertEquals("100", cache.get("C.ResourceConfigSpec.CpuAllocation.ResourceAllocationInfo.Reservation"));
        assertEquals("200", cache.get("C.ResourceConfigSpec.MemoryAllocation.ResourceAllocationInfo.Reservation"));
    }
}
