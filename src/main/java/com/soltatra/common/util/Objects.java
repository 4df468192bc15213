package com.soltatra.common.util;

/**
 * Object helpers that are not provided in the Java libraries.
 */
public class Objects
{
    private Objects()
    {
    }

    /**
     * @return true when both are null or a equals b
     */
    public static boolean equals(Object a, Object b)
    {
        // Two nulls count as equal; a null never equals a non-null.
        return (a == null) ? (b == null) : a.equals(b);
    }
}
