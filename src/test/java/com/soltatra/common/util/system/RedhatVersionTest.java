/*
 * Tests Red Hat version parsing with the two system hooks overridden, so the release line comes
 * from the test.
 */
package com.soltatra.common.util.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Test;

public class RedhatVersionTest {

    /** A Red Hat system whose release file's first line is the given text. */
    static RedhatEl21OperatingSystem release(final String firstLine) {
        // The system always counts as Red Hat, and every file's first line is firstLine, which may
        // be null.
        return new RedhatEl21OperatingSystem() {
            @Override
            protected boolean isRedhatLinux() {
                return true;
            }

            @Override
            protected String getFirstLine(File file) {
                return firstLine;
            }
        };
    }

    @Test
    public void releaseWithoutAVersion() {
        assertEquals("", release("Red Hat Linux release").getRedhatVersion());
        // A null first line must not match Linux.
        assertFalse(release(null).matchesOperatingSystem("Linux"));
    }
}
