/*
 * Edge cases: appending to a null array, and skipping far past the end after one read.
 */
package com.soltatra.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilTest {

    @Test
    public void appendUniqueToNoArrayGivesOneElement() {
        assertArrayEquals(new Object[] { "a" }, ArrayUtil.appendUnique((Object[]) null, "a"));
    }

    @Test
    public void skipToTheEndAfterARead() {
        SharedByteArrayInputStream in = new SharedByteArrayInputStream(new byte[] { 1, 2, 3, 4 });
        in.read();
        // One of the 4 bytes was read, so skip returns 3 and reading then gives -1.
        assertEquals(3, in.skip(Long.MAX_VALUE));
        assertEquals(-1, in.read());
    }
}
