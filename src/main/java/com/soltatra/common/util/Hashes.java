package com.soltatra.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

/**
 * Useful Java built-in type hashing methods that are not provided in the Java libraries.
 *
 */
public class Hashes
{
    private Hashes()
    {
    }

    /**
     * @param l long
     * @return hashcode for a long
     */
    public static int hashCode(long l)
    {
        // Adds the low and high 32-bit halves rather than XORing them, so for example
        // 0x0000000100000002L hashes to 2 + 1 = 3.
        return ((int)l) + ((int)(l>>32));
    }

    /**
     * @param array int[]
     * @return hashcode for the provided array
     */
    public static int hashCode(int[] array)
    {
        return hashCode(array, 0, array.length);
    }

    /**
     * @param array int[]
     * @param offset starting offset into array
     * @param length length of data
     * @return hashcode for the provided array range
     */
    public static int hashCode(int[] array, int offset, int length)
    {
        int hashCode = 1;

        for (int i = 0; i < length; i++)
        {
            // Same 31-based polynomial as the list hash contract; an empty range returns 1.
            hashCode = 31*hashCode + array[offset + i];
        }

        return hashCode;
    }

    /**
     * @param array byte[]
     * @return hashcode for the provided array
     */
    public static int hashCode(byte[] array)
    {
        return hashCode(array, 0, array.length);
    }

    /**
     * @param array byte[]
     * @param offset starting offset into array
     * @param length length of data
     * @return hashcode for the provided array range
     */
    public static int hashCode(byte[] array, int offset, int length)
    {
        int hashCode = 1;

        for (int i = 0; i < length; i++)
        {
            hashCode = 31*hashCode + array[offset + i];
        }

        return hashCode;
    }

    /**
     * Returns a hashcode for a Object[].
     * @param array Object[]
     * @return hashcode for the provided array
     */
    public static int hashCode(final Object[] array)
    {
        // Sums element hashes, so the result ignores element order; a null counts as its index, so
        // [null, a] and [a, null] differ only through the null position.
        int hashCode=0;
        final int length=array.length;
        for(int lcv=0;lcv<length;lcv++)
        {
            final Object object=array[lcv];
            if(object==null)
            {
                hashCode+=lcv;
            }
            else
            {
                hashCode+=object.hashCode();
            }
        }
        return hashCode;
    }

    /**
     * Utility method to hash an entire stream.
     * @param orginal the original stream to hash
     * @return the hash code for the entire stream
     * @throws java.io.IOException if an IOException occurs reading the stream
     */
    public static int hashCode(final InputStream orginal) throws IOException
    {
        return StreamUtil.hashCode(orginal);
    }

    /**
     * Hashes a Pattern.  This method is required because Pattern does not
     * hash properly.
     * @param pattern a Pattern
     * @return the hashCode
     *
     * @see java.util.regex.Pattern
     */
    public static int hashCode(Pattern pattern)
    {
        // Combines the source text and the flags, so the same regex compiled with different flags
        // hashes differently.
        return 31*pattern.pattern().hashCode() + pattern.flags();
    }

    /**
     * Hashes of two longs.
     *
     * @param value1 long
     * @param value2 long
     * @return hash code
     */
    public static int hash(long value1, long value2)
    {
        // Each long is folded like Long.hashCode and the two are XORed, so hash(a, b) equals
        // hash(b, a) and hash(a, a) is 0.
        return (int)(value1 ^ (value1 >>> 32)) ^ (int)(value2 ^ (value2 >>> 32));
    }

    /**
     * Hashes an array of longs.
     *
     * @param array long[]
     * @return hash code
     */
    public static int hash(long[] array)
    {
        int result = 0;
        // A null or empty array hashes to 0 rather than throwing.
        if (array != null && array.length > 0)
        {
            result = (int)(array[0] ^ (array[0] >>> 32));
            for (int i = 1; i < array.length; i++)
            {
                result = 31*result + (int)(array[i] ^ (array[i] >>> 32));
            }
        }

        return result;
    }
}
