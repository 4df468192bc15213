package com.soltatra.common.util;

/**
 * Reads signed Java types as unsigned values.
 */
public class UnsignedExtension
{
    private UnsignedExtension()
    {
    }

    /**
     * @return the byte as an unsigned value, 0 to 255
     */
    public static int byteToInt(byte b)
    {
        // The mask drops sign extension: byte -1 gives 255, not -1.
        return b & 0xff;
    }
}
