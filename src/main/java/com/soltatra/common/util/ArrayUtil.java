/*
 * Static helpers for arrays: searching, hashing and comparing byte ranges, rendering arrays as
 * text, building arrays by appending, de-duplicating or removing elements, and count-prefixed
 * binary I/O for byte, int and long arrays. When contents change, adding or removing returns a new
 * array; when they don't, the input itself may come back. Several overloads delegate to a range
 * version or to find, so find's equals rule carries into appendUnique and remove.
 */
package com.soltatra.common.util;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Various array manipulation methods<br> Naming convention:<br> <code>compareTo()</code> takes an object
 * parameter, and returns 0 if <code>equals(), n</code> if <code>this > other,</code> and 
 * <code> -n</code> if <code>this < that</code>
 * <p/>
 */
public class ArrayUtil {
    // -----------------------------------------------------------------------
    // Public Static Constants
    // -----------------------------------------------------------------------
    public static final byte[] EMPTY_BYTES = {};
    public static final Object[] EMPTY_OBJECTS = {};
    public static final String[] EMPTY_STRINGS = {};
    public static final long[] EMPTY_LONGS = {};

    // -----------------------------------------------------------------------
    // Object Array
    // -----------------------------------------------------------------------
    /**
     * Return the index of the object in list, or -1 if not found<br> Note: uses equals(), not ==
     */
    public static int find(Object[] list, Object obj) {
        // list may be null, which gives -1, but obj must be non-null whenever list has elements
        // because obj.equals is called. The first equal element wins.
        if (list != null) {
            for (int i = 0, N = list.length; i < N; ++i) {
                Object item = list[i];
                if (obj.equals(item)) {
                    return i;
                }
            }
        }
        return -1;
    }

    // -----------------------------------------------------------------------
    // Find
    // -----------------------------------------------------------------------
    public static int find(byte[] src, byte b, int offset) {
        return find(src, b, offset, src.length);
    }

    public static int find(byte[] src, byte b, int offset, int size) {
        if (src != null) {
            // A negative offset starts the scan at 0; size is an exclusive end index, not a count
            // from offset.
            for (int start = (offset >= 0) ? offset : 0; start < size; ++start) {
                if (b == src[start]) {
                    return start;
                }
            }
        }
        return -1;
    }

    public static int hashCode(byte[] data) {
        return hashCode(data, 0, data.length);
    }

    /**
     * Each byte is sign-extended to int, shifted by 0, 8, 16 or 24 bits in turn and XORed in; the
     * fifth byte reuses shift 0. Example: {1, 2} gives 1 ^ (2 << 8) = 513, and an empty range
     * gives 0.
     */
    public static int hashCode(byte[] data, int offset, int length) {
        int hash = 0;
        int place = 0;
        int N = offset + length;
        for (int i = offset; i < N; i++) {
            hash ^= ((int) data[i] << (place * 8));
            if (place == 3)
                place = 0;
            else
                place++;
        }
        return hash;
    }

    public static int compareTo(byte[] data0, byte[] data1) {
        return compareTo(data0, 0, data0.length, data1, 0, data1.length);
    }

    /**
     * Compares bytes as signed values and returns the difference of the first unequal pair,
     * otherwise the length difference. Example: {1,5} vs {1,3,0} gives 2, and {1} vs {1,2} gives
     * -1; 0x80 sorts before 0x00 because it is -128.
     */
    public static int compareTo(byte[] data0, int offset0, int length0, byte[] data1, int offset1, int length1) {
        int smallestLen = Math.min(length0, length1);
        for (int i = 0; i < smallestLen; ++i) {
            byte b0 = data0[offset0 + i];
            byte b1 = data1[offset1 + i];
            if (b0 != b1)
                return b0 - b1;
        }
        return length0 - length1;
    }

    public static boolean equals(byte[] data0, int offset0, int length0, byte[] data1, int offset1, int length1) {
        // Ranges of different lengths are unequal without any bytes being read.
        if (length0 != length1)
            return false;

        for (int i = 0; i < length0; ++i) {
            byte b0 = data0[offset0 + i];
            byte b1 = data1[offset1 + i];
            if (b0 != b1)
                return false;
        }
        return true;
    }

    public static String toFormattedString(byte[] data) {
        int N = data.length;
        // Three characters per byte plus the braces is only the initial capacity; the buffer grows
        // if needed.
        StringBuffer sb = new StringBuffer((N * 3) + 2);
        sb.append('{');
        for (int i = 0; i < N; ++i) {
            if (i != 0)
                sb.append(',');
            sb.append(StringUtil.toString(data[i]));
        }
        sb.append('}');
        return sb.toString();
    }

    // -----------------------------------------------------------------------
    // toString
    // -----------------------------------------------------------------------
    public static String toString(int[] list) {
        if (list == null) {
            return "null";
        }
        int N = list.length;
        // Output looks like [1,2,3]; an empty array gives [] and null gives the word null.
        StringBuffer sb = new StringBuffer(N * 2);
        sb.append('[');
        for (int i = 0; i != N; ++i) {
            if (i != 0) {
                sb.append(',');
            }
            sb.append(list[i]);
        }
        sb.append(']');

        return sb.toString();
    }

    public static String toString(long[] list) {
        if (list == null) {
            return "null";
        }
        int N = list.length;
        StringBuffer sb = new StringBuffer(N * 2);
        sb.append('[');
        for (int i = 0; i != N; ++i) {
            if (i != 0) {
                sb.append(',');
            }
            sb.append(list[i]);
        }
        sb.append(']');

        return sb.toString();
    }

    public static String toString(byte[] list) {
        if (list == null) {
            return "null";
        }
        int N = list.length;
        StringBuffer sb = new StringBuffer(N * 2);
        sb.append('[');
        for (int i = 0; i != N; ++i) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(list[i]);
        }
        sb.append(']');

        return sb.toString();
    }

    public static String[] toStringArray(Object[] objects) {
        int N = objects.length;
        String[] stringKeys = new String[N];
        // arraycopy into a String[] throws ArrayStoreException if any element is neither a String
        // nor null.
        System.arraycopy(objects, 0, stringKeys, 0, N);
        return stringKeys;
    }

    // -----------------------------------------------------------------------
    // Miscellaneous
    // -----------------------------------------------------------------------
    public static byte[] concatenate(byte[] src0, byte[] src1) {
        int N0 = src0.length;
        int N1 = src1.length;
        // Both arguments must be non-null; the result holds src0 followed by src1.
        byte[] data = new byte[N0 + N1];
        System.arraycopy(src0, 0, data, 0, N0);
        System.arraycopy(src1, 0, data, N0, N1);
        return data;
    }

    public static Object[] slice(Object[] src, int from) {
        // Slices from the given index to the end of src.
        return slice(src, from, src.length);
    }

    public static Object[] slice(Object[] src, int from, int to) {
        assert from > 0;
        assert from < to;
        String[] dst = new String[to - from];
        System.arraycopy(src, from, dst, 0, to - from);
        return dst;
    }

    public static int[] reverse(int[] list) {
        // j walks down from the last index while i walks up, so {1,2,3} becomes {3,2,1} in a new
        // array and the input is untouched.
        int N = list.length;
        int[] reversed = new int[N];
        int j = N - 1;
        for (int i = 0; i < N; i++, j--) {
            reversed[i] = list[j];
        }
        return reversed;
    }

    public static long[] reverse(long[] list) {
        // The same two-index walk as the int version.
        int N = list.length;
        long[] reversed = new long[N];
        int j = N - 1;
        for (int i = 0; i < N; i++, j--) {
            reversed[i] = list[j];
        }
        return reversed;
    }

    // -----------------------------------------------------------------------
    // String[] insert
    // -----------------------------------------------------------------------
    public static String[] append(String[] s0, String[] s1) {
        // A null side returns the other argument itself, not a copy; two nulls give null.
        if (s0 == null)
            return s1;
        if (s1 == null)
            return s0;
        int n0 = s0.length;
        int n1 = s1.length;
        String[] answer = new String[n0 + n1];
        System.arraycopy(s0, 0, answer, 0, n0);
        System.arraycopy(s1, 0, answer, n0, n1);
        return answer;
    }

    public static String[] append(String[] s, String o) {
        // A null array is treated as empty, giving a one-element array that holds o.
        if (s == null)

            return new String[] { o };
        int N = s.length;
        String[] answer = new String[N + 1];
        System.arraycopy(s, 0, answer, 0, N);
        answer[N] = o;
        return answer;
    }

    public static String[] appendUnique(String[] s, String o) {
        // Returns s unchanged when an equal element is already present; because find calls
        // o.equals, o must be non-null when s has elements.
        return ((s == null) || (find(s, o) == -1)) ? append(s, o) : s;
    }

    public static String[] remove(String[] s, int pos) {
        assert s != null && s.length > 0;
        assert pos >= 0;

        // The caller's array also has its slot at pos set to null.
        s[pos] = null;
        int N = s.length - 1;
        String[] answer = new String[N];
        // Copies the part before pos, then shifts the part after pos down by one; when pos is the
        // last index the second copy is skipped. Example: {a,b,c} with pos 1 gives {a,c}.
        System.arraycopy(s, 0, answer, 0, pos);
        if (pos < N) {
            System.arraycopy(s, pos + 1, answer, pos, N - pos);
        }
        return answer;
    }

    public static String[] remove(String[] s, String o) {
        int i = find(s, o);
        // When o is absent, the same array instance comes back.
        return (i == -1) ? s : remove(s, i);
    }

    // -----------------------------------------------------------------------
    // Object[] insert
    // -----------------------------------------------------------------------
    public static Object[] append(Object[] s, Object o) {
        int N = s.length;
        // The new array keeps the runtime component type of s, so appending to an Integer[] yields
        // an Integer[]; storing an o of another type throws ArrayStoreException.
        Object[] answer = (Object[]) Array.newInstance(s.getClass().getComponentType(), N + 1);
        System.arraycopy(s, 0, answer, 0, N);
        answer[N] = o;
        return answer;
    }

    public static Object[] append(Object[] s, Object[] s1) {
        int n0 = s.length;
        int n1 = s1.length;
        // The result uses the component type of s, so every element of s1 must fit that type.
        Object[] answer = (Object[]) Array.newInstance(s.getClass().getComponentType(), n0 + n1);
        System.arraycopy(s, 0, answer, 0, n0);
        System.arraycopy(s1, 0, answer, n0, n1);
        return answer;
    }

    /**
     * When s is null the result is a one-element Object array.
     */
    public static Object[] appendUnique(Object[] s, Object o) {
        if (s == null) {
            return new Object[] { o };
        }
        return (find(s, o) == -1) ? append(s, o) : s;
    }

    public static Object[] appendUnique(Object[] s0, Object[] s1) {
        if (s0 == null) {
            return s1;
        }
        if (s1 == null) {
            return s0;
        }

        // LinkedHashSet drops duplicates, including those within a single array, and keeps
        // first-occurrence order. Example: {a,b} and {b,c,a} give {a,b,c}.
        Set distinct = new LinkedHashSet();
        for (int at = 0, N = s0.length; at != N; ++at) {
            distinct.add(s0[at]);
        }
        for (int at = 0, N = s1.length; at != N; ++at) {
            distinct.add(s1[at]);
        }

        int n = distinct.size();
        // Because the array is exactly the set's size, toArray fills it directly, so the result
        // keeps the component type of s0.
        Object[] objs = (Object[]) Array.newInstance(s0.getClass().getComponentType(), n);
        return distinct.toArray(objs);
    }

    public static Object[] remove(Object[] s, int pos) {
        assert s != null && s.length > 0;
        assert pos >= 0;

        s[pos] = null;
        int N = s.length - 1;
        // Unlike append, the result is a plain Object[] whatever the component type of s.
        Object[] answer = new Object[N];
        System.arraycopy(s, 0, answer, 0, pos);
        if (pos < N) {
            System.arraycopy(s, pos + 1, answer, pos, N - pos);
        }
        return answer;
    }

    public static Object[] remove(Object[] s, Object o) {
        int i = find(s, o);
        return (i == -1) ? s : remove(s, i);
    }

    public static byte[] readBytes(DataInput in) throws IOException {
        // The format is an int count followed by the elements. A count of zero reads as null, so
        // an empty array written by writeBytes comes back as null.
        int size = in.readInt();
        if (size == 0)
            return null;
        byte[] data = new byte[size];
        in.readFully(data, 0, size);
        return data;
    }

    public static void writeBytes(DataOutput out, byte[] data) throws IOException {
        // Null and empty arrays both write a count of 0 and no data.
        if (data == null) {
            out.writeInt(0);
        }
        else {
            int size = data.length;
            out.writeInt(size);
            if (size > 0)
                out.write(data, 0, size);
        }
    }

    public static int[] readInts(DataInput in) throws IOException {
        // The same count-prefixed format as readBytes, with each element read as a 4-byte int; a
        // count of zero again yields null.
        int size = in.readInt();
        if (size == 0)
            return null;

        int[] data = new int[size];
        for (int at = 0; at < size; ++at) {
            data[at] = in.readInt();
        }
        return data;
    }

    public static void writeInts(DataOutput out, int[] data) throws IOException {
        // Matches readInts: null writes count 0, and each element follows as a 4-byte int.
        if (data == null) {
            out.writeInt(0);
        }
        else {
            int size = data.length;
            out.writeInt(size);
            for (int at = 0; at < size; ++at) {
                out.writeInt(data[at]);
            }
        }
    }

    public static long[] readLongs(DataInput in) throws IOException {
        // Longs use the same format with 8-byte elements.
        int size = in.readInt();
        if (size == 0)
            return null;

        long[] data = new long[size];
        for (int at = 0; at < size; ++at) {
            data[at] = in.readLong();
        }
        return data;
    }

    public static void writeLongs(DataOutput out, long[] data) throws IOException {
        if (data == null) {
            out.writeInt(0);
        }
        else {
            int size = data.length;
            out.writeInt(size);
            for (int at = 0; at < size; ++at) {
                out.writeLong(data[at]);
            }
        }
    }

    public static int count(byte[] data, int offset, int size, byte b) {
        int result = 0;
        // Counts matches in data[offset] through data[offset + size - 1]; size 0 returns 0.
        for (int i = 0; i < size; i++) {
            if (data[i + offset] == b) {
                result++;
            }
        }
        return result;
    }
}
