/*
 * Runs ConfigChecker.main with no arguments or with only a policy file, and checks the captured
 * output for the usage text or for the policy's error sentences.
 */
package com.soltatra.checker.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.soltatra.testing.StandIn;

public class ConfigCheckerTest {

    /**
     * Also used by CommandLineCheckTest; returns everything main printed.
     */
    static String runMain(String... args) throws Exception {
        return StandIn.capture(() -> ConfigChecker.main(args));
    }

    @Test
    public void usageForNoArguments() throws Exception {
        assertTrue(runMain().contains("Usage for ScratchPolicyRunner"));
    }

    @Test
    public void policyOnlyLoadsThePolicyOrPrintsItsError() throws Exception {
        assertFalse(runMain("-f", "com/soltatra/checker/data/VMware_ESX_Server_v3.5_Security_TE_7.1_Policy.xml").contains("Throwable"));
        File broken = File.createTempFile("policy", ".xml");
        broken.deleteOnExit();
        // A truncated XML file that opens but does not parse, which keeps the invalid-policy
        // message apart from the cannot-open one.
        Files.write(broken.toPath(), "<PolicyTests><TestGroup".getBytes());
        assertTrue(runMain("-f", broken.getPath()).contains("The policy file is not a valid policy."));
        assertTrue(runMain("-f", broken.getPath() + ".missing").contains("The policy file could not be opened."));
    }
}
