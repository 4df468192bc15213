package com.soltatra.checker.app;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ConfigCheckerTest {

    static String runMain(String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            ConfigChecker.main(args);
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    public void usageForNoArgumentsAndForAnUnknownOption() {
        assertTrue(runMain().contains("Usage for ScratchPolicyRunner"));
        assertTrue(runMain("-x").contains("Usage for ScratchPolicyRunner"));
    }
}
