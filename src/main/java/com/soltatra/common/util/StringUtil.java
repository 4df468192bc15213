package com.soltatra.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Static helpers for hashing, hex conversion, line splitting, padding, wrapping and delimiter
 * parsing. Most methods build new strings; StringArray and EolLine are the shared building blocks
 * for line handling.
 */
public class StringUtil
{
    /**
     * Charset name constants for callers. No method in this class uses them.
     */
    public static final String NO_ENCODING = "ISO8859_1";
    public static final String UTF8  = "UTF8";
    public static final String UTF16 = "UTF-16";

    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    private StringUtil() {}

    public static byte[] getMD5(String value) throws NoSuchAlgorithmException
    {
        return getDigest("MD5", value);
    }

    /**
     * The name of the first parameter is passed to MessageDigest as an algorithm name. The value
     * is turned into bytes with the platform default charset, so the same string can hash
     * differently on hosts with different default encodings.
     */
    public static byte[] getDigest(String encoding, String value) throws NoSuchAlgorithmException
    {
        return MessageDigest.getInstance(encoding).digest(value.getBytes());
    }

    /**
     * Only the first terminator found is reported. A lone '\r' at the very end of the sequence
     * yields "\r", because the lookahead falls back to '\0'. An empty sequence, or one with no
     * terminator, yields "".
     */
    public static String getLineTerminator(CharSequence seq)
    {
        // Returns the first line terminator found; a '\r' is checked against the following char for "\r\n".
        int length = seq.length();

        for (int at = 0; at < length; ++at)
        {

            char ch = seq.charAt(at);
            if (ch == '\r')
            {
                // Either system is "\r" or "\r\n"

                char cNext = at + 1 < length ? seq.charAt(at + 1) : '\0';
                return cNext == '\n' ? "\r\n" : "\r";
            }
            else if (ch == '\n')
            {
                return "\n";
            }
        }
        return ""; // Unable to determine EOL.
    }

    /**
     * Every line, including the last, is followed by the given terminator. So "a\r\nb" with "\n"
     * becomes "a\nb\n". An empty input yields "".
     */
    public static String reformatLines(CharSequence original, CharSequence terminator)
    {
        StringArray lines = new StringArray(); // Sized to grow dynamically.

        splitStringEOL(lines, original); // Splits on "\n", "\r" and "\r\n".

        // Size estimate: the original length is an upper bound for the line text, and each line
        // adds one terminator.
        StringBuffer buf = new StringBuffer(original.length() + lines.size() * terminator.length());

        for (int    at = 0,
                    count = lines.size();
            at < count; ++at)
        {
            // m_rep is read directly, without getStringArray(), because that call would copy and
            // trim the array. Only the first size() slots hold lines.
            buf.append(lines.m_rep[at]);
            buf.append(terminator);
        }

        return buf.toString();
    }


    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                                               'a', 'b', 'c', 'd', 'e', 'f' };

    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_RIGHT = 1;
    public static final int ALIGN_CENTER = 2;

    /**
     * Two characters become one byte, read most significant nibble first. Digits above 9 are read
     * as lower-case letters only, so "1f" gives 0x1f. Null or empty input returns null, not an
     * empty array.
     */
    public static byte[] hexToBytes(CharSequence hexString)
    {
        if (hexString == null || hexString.length() == 0)
            return null;
        byte[] results = new byte[hexString.length()/2];
        int resIdx = 0;
        for (int i = 0 ; i < hexString.length() ; i+=2)
        {
            char msn = hexString.charAt(i);
            char lsn = hexString.charAt(i+1);

            int value = (msn >= '0' && msn <= '9') ? msn - '0' : 10 + msn - 'a';
            value <<= 4;
            value += (lsn >= '0' && lsn <= '9') ? lsn - '0' : 10 + lsn - 'a';

            results[resIdx] = (byte) value;
            ++resIdx;
        }
        return results;
    }

    /**
     * Two lower-case hex digits per byte with no separator. For example, {-1, 10} gives "ff0a".
     * Null input returns null.
     */
    public static String convertToHexString(byte[] bytes)
    {
        if (bytes == null)
            return null;

        char[] chars = new char[bytes.length * 2];
        for (int byteIndex = 0, charIndex = 0;
             byteIndex < bytes.length;
             byteIndex++, charIndex += 2)
        {
            // Masking with 0xFF turns a negative byte into 0..255 before it is split into nibbles.
            // Without it, b >>> 4 on a sign-extended value would index past HEX_DIGITS.
            int b = bytes[byteIndex] & 0xFF;

            chars[charIndex]     = HEX_DIGITS[b >>> 4];
            chars[charIndex + 1] = HEX_DIGITS[b & 0xF];
        }
        return new String(chars);
    }

    /**
     * Converts the given set of bytes to a string by concatenating the hexadecimal value of each byte using the given
     * separator to separate the hex values.
     *
     * For Eg: bytes = {12,42,221}, separator=":" then the result would be "0c:2a:dd"
     *
     * @param bytes
     * @param separator
     *
     * @return the bytes represented as a hex string
     */
    public static String convertToHexString(byte[] bytes,String separator)
    {
        // Only the asserts guard against null. With assertions disabled, a null argument fails
        // later with a NullPointerException.
        assert bytes != null;
        assert separator != null;

        int count = bytes.length;

        if (count == 0)
        {
            return "";
        }

        StringBuffer buf = new StringBuffer();
        // The first byte is written before the loop, so the separator only goes between values and
        // never leads or trails.
        appendHexDigits(bytes[0],buf);

        for (int pos = 1 ; pos < count ; pos++)
        {
            buf.append(separator);
            appendHexDigits(bytes[pos],buf);
        }

        return buf.toString();
    }

    /**
     * Append the hex digits of the given byte to the supplied destination
     *
     * @param value
     * @param destination
     */
    private static void appendHexDigits(byte value, StringBuffer destination)
    {
        int b = value & 0xFF;

        destination.append(HEX_DIGITS[b >>> 4]);
        destination.append(HEX_DIGITS[b & 0xF]);
    }

    /**
     * @param input
     * @return a representation of the input String where invalid or non-printable
     * characters are represented by escape sequences.
     */
    public static String convertToPrintableText(String input)
    {
        StringBuffer buf = new StringBuffer(input.length());

        for (int i = 0; i < input.length(); i++)
        {
            char inchar = input.charAt(i);

            if ((inchar >= 32 && inchar <= 126) || // Space(32) to '~'(126) are all in the normal ASCII-set
                 inchar == '\r' || inchar == '\n' || inchar == '\t')
            {
                buf.append(inchar);
            }
            else if (inchar == 0)
            {
                buf.append('\\');
                buf.append('0');
            }
            else if (inchar >= 1 && inchar <= 26)  // we know these chars aren't \r or \n
            {
                buf.append('^');
                // Adding 64 maps 1..26 onto 'A'..'Z'.
                inchar += 64;
                buf.append(inchar);
            }
            else if (inchar >= 27 && inchar <= 255)
            {
                buf.append("\\x");
                buf.append(Integer.toHexString(inchar));
            }
            else if (inchar >= 256)
            {
                buf.append("\\u");
                String s = Integer.toHexString(inchar);
                // Left-pad with zeros to four hex digits. A char never needs more than four.
                for (int j = s.length(); j < 4; j++)
                    buf.append('0');
                buf.append(s);
            }
        }

        return buf.toString();
    }

    /**
     * Create a two-digit hex string representation of the unsigned byte value.
     *
     * For example, a byte value of -1 will result in the string "ff".
     *
     * @param b
     * @return
     */
    public static String toString(byte b)
    {
        return zeroFill(Integer.toHexString(UnsignedExtension.byteToInt(b)), 2).toString();
    }

    /**
     * Create a four-digit hex string representation of the short value
     *
     * For example, a short value of -1 will result in the string "ffff" and not "ffffffff".
     *
     * @param s
     * @return
     */
    public static String toString(short s)
    {
        // Masking with 0xFFFF stops sign extension, so (short)-1 gives "ffff" rather than
        // "ffffffff".
        return zeroFill(Integer.toHexString(s & 0xFFFF), 4).toString();
    }

    /**
     * Create an eight-digit hex string representation of the integer value
     *
     * For example, an integer value of -1 will result in the string "ffffffff".
     *
     * @param i
     * @return
     */
    public static String toString(int i)
    {
        // Integer.toHexString already treats the value as unsigned, so negative values come out as
        // eight digits without any mask.
        return zeroFill(Integer.toHexString(i), 8).toString();
    }

    /**
     * Create a hex string representation of the long value
     *
     * @param l
     * @return
     */
    public static String toString(long l)
    {
        return zeroFill(Long.toHexString(l), 16).toString();
    }

    /**
     * Returns the text before the first '\r' or '\n'. If there is no terminator, the whole
     * sequence is returned as a String.
     */
    public static String firstLine(CharSequence string)
    {
        // Will walk through up to `stop' chars.

        int stop = string.length();

        for (int at = 0; at < stop; ++at)
        {
            char c = string.charAt(at);

            if (c == '\n' || c == '\r')
            {
                // This is not usually efficient, but should be ok in this context.

                return string.subSequence(0, at).toString();
            }
        }

        return string.toString();
    }

    /**
     * Counts "\r\n", a lone "\r" and a lone "\n" as one line end each. A final line with no
     * terminator adds one more. Examples: "a\nb" gives 2, "a\n" gives 1, "\n\n" gives 2, and ""
     * gives 0.
     */
    public static int countLines(CharSequence in)
    {
        int lineCount = 0;
        int endOfString = in.length();

        // Strings may be made of great lines...or even all one line.

        boolean nonEOLCharFound = false;

        for (int cursor = 0; cursor < endOfString; ++cursor)
        {
            if (in.charAt(cursor) == '\r')
            {
                ++lineCount;
                nonEOLCharFound = false;

                if (cursor + 1 < endOfString)
                {
                    if (in.charAt(cursor + 1) == '\n')
                    {
                        // Skip the '\n' of a "\r\n" pair so the pair counts as one line end.
                        ++cursor;
                    }
                }
            }
            else if (in.charAt(cursor) == '\n')
            {
                ++lineCount;
                nonEOLCharFound = false;
            }
            else
            {
                nonEOLCharFound = true;
            }
        }

        return lineCount + (nonEOLCharFound ? 1 : 0); // add one if EOF w/o EOL.
    }

    /**
     * Terminators are dropped from the returned lines. A trailing terminator does not produce an
     * extra empty line, so "a\n" gives {"a"} and "" gives an empty array.
     */
    public static String[] splitStringEOL(CharSequence in)
    {
        StringArray list = new StringArray();
        splitStringEOL(list, in);
        return list.getStringArray();
    }

    /**
     * A growable String array. getStringArray() trims the backing array in place to exactly size()
     * entries. After that call, the next add() doubles from the trimmed length. A trimmed length
     * of 0 would double to 0 and could not grow.
     */
    static class StringArray
    {
        StringArray()
        {
            this(256);
        }

        StringArray(int size)
        {
            m_rep = new String[size];
        }

        public void add(CharSequence s)
        {
            int capacity = m_rep.length;

            if (m_count >= capacity)
            {
                // Capacity doubles, so a list created with the default 256 slots grows to 512,
                // then 1024, and so on.
                String[] rep = new String[capacity << 1];
                System.arraycopy(m_rep, 0, rep, 0, capacity);
                m_rep = rep;
            }

            m_rep[m_count++] = s.toString();
        }

        public String[] getStringArray()
        {
            int capacity = m_rep.length;

            // If the array is already full, the backing array itself is returned rather than a
            // copy.
            if (m_count < capacity)
            {
                String[] rep = new String[m_count];
                System.arraycopy(m_rep, 0, rep, 0, m_count);
                m_rep = rep;
            }

            return m_rep;
        }

        /**
         * Returns number of items in the list.
         * @return number of items in the list.
         */
        public int size()    {   return m_count; }

        private String[] 	m_rep;
        private int         m_count = 0;
    }


    /**
     * Each step consumes one line including its terminator. The cursor always moves forward by at
     * least one, because findNextLine returns at least one character when startPos is below the
     * length.
     */
    public static void splitStringEOL(StringArray list, CharSequence in)
    {
        int count = in.length();

        for (int cursor = 0; cursor < count; )
        {
            EolLine line = findNextLine(in, cursor);
            list.add(line.lineWithoutEol());
            cursor += line.length();
        }
    }

    public static void splitStringEOL(List list, CharSequence in)
    {
        int count = in.length();

        for (int cursor = 0; cursor < count; )
        {
            EolLine line = findNextLine(in, cursor);
            list.add(line.lineWithoutEol());
            cursor += line.length();
        }
    }


    /**
     * One line as returned by findNextLine, with its terminator included. eolStart marks where the
     * terminator begins and equals length() when there is none. All CharSequence methods see the
     * terminator-inclusive text.
     */
    public static class EolLine implements CharSequence
    {
        protected CharSequence charSequence; // Always includes even EOL char if present.
        protected int eolStart; // index in string where EOL characters begin, at most charSequence.length().



        public EolLine(CharSequence cs, int eolStart)
        {
            assert eolStart >= 0 && eolStart <= cs.length();

            this.charSequence = cs;
            this.eolStart = eolStart;
        }

        /* CharSequence methods */

        public int        length() { return charSequence.length(); }
        public char       charAt(int index) { return charSequence.charAt(index); }
        public CharSequence subSequence(int start, int end) { return charSequence.subSequence(start, end); }

        public String toString()
        {
            return charSequence.toString();
        }

        /**
         * Two lines are equal only if both the text, terminator included, and the terminator
         * position match.
         */
        public boolean equals(Object obj)
        {
            if (obj == null)
            {
                return false;
            }

            if (obj instanceof EolLine)
            {
                EolLine that = (EolLine) obj;
                return this.charSequence.equals(that.charSequence) && this.eolStart == that.eolStart;
            }
            else
            {
                return false;
            }
        }

        public int hashCode()
        {
            return charSequence.hashCode() + eolStart;
        }

        /**
         * @return index in string where EOL characters begin; will be equal to charSequence.length() when
         *  charSequence does not include an EOL.
         */
        public int    getEolStart()
        {
            return eolStart;
        }

        /**
         * @return string without the EOL, returns same CharSequence as this method if there is no EOL, otherwise returns a
         * substring of the original EOL-inclusive CharSequence.
         */
        public CharSequence lineWithoutEol()
        {
            // Without a terminator, the wrapped sequence itself is returned rather than a copy.
            return eolStart == charSequence.length() ? charSequence : charSequence.subSequence(0, eolStart);
        }
    }

	/**
	 * Find the next line in source starting at the given position.
	 * @param source the string to read from
	 * @param startPos the given start position
     * @return EolLine object of the string up to and including the next EOL
	 */
    public static EolLine findNextLine(CharSequence source, int startPos)
	{
        int sourceLen = source.length();
		assert startPos >= 0 && startPos < sourceLen;

		int     cursor = startPos;

		while (cursor < sourceLen)
		{
			char    currentChar = source.charAt(cursor);


			if (currentChar == '\r')
			{
				if (cursor + 1 < sourceLen &&
					source.charAt(cursor + 1) == '\n')
					return new EolLine(source.subSequence(startPos, cursor + 2), cursor - startPos);
				else
					return new EolLine(source.subSequence(startPos, cursor + 1), cursor - startPos);
			}
			else if (currentChar == '\n')
			{
				return new EolLine(source.subSequence(startPos, cursor + 1), cursor - startPos);
			}
			++cursor;
		}

        // This returns substring of the original sequence if startPos != 0.
		return new EolLine(source.subSequence(startPos, cursor), cursor - startPos);
	}

    /**
     * Each kept line ends in '\n', whatever terminator it had in the input. A lineLimit of 0 or
     * less yields "".
     */
    public static String head(CharSequence in, int lineLimit)
	{
		ArrayList lines = new ArrayList();
		splitStringEOL(lines, in);
		StringBuffer    sb = new StringBuffer();

		int min = Math.min(lineLimit, lines.size());
		for (int i = 0; i < min; i++)
		{
            sb.append(lines.get(i));
			sb.append('\n');
		}

		return sb.toString();
	}

	/**
	 * Two nulls compare equal. A null never equals a non-null string.
	 */
	public static boolean equalsIgnoreCase(String a, String b)
	{
		if (a == b)
			return true;
		else if (a == null || b == null)
			return false;
		else
			return a.equalsIgnoreCase(b);
	}

    /**
     * Return the string representation of the date and time as
     * returned by the format resource.
     *
     * @param date The date and time to format
     * @return The date and time as a string
     */
    public static String formatDateTime(Date date)
    {
        return formatDateTime(date, "dateTime.string.short");
    }

    /**
     * Return the long string representation of the date and time as
     * returned by the format resource.
     *
     * @param date The date and time to format
     * @return The date and time as a string
     */
    public static String formatDateTimeLong(Date date)
    {
        return formatDateTime(date, "dateTime.string.long");
    }

    /**
     * The formatted text comes from the resource string under the given key, with the date as its
     * only argument. A null date returns null.
     */
    public static String formatDateTime(Date date, String key)
    {
        if (date == null) {return null;}

        ResourceManager resMgr = ResourceManager.getInstance();
        String str = resMgr.getSafeString(key, new Object[] {date});
        return str;
    }

    /**
     * Return the short string representation of the date as
     * returned by the format resource.
     *
     * @param date The date to format
     * @return The date as a string
     */
    public static String formatDate(Date date)
    {
        return formatDateTime(date, "date.string.short");
    }

    /**
     * Shorten the string to the number of bytes requested when required.
     *
     * @param original The original string
     * @param maxLength The new maximum length in bytes(not characters!)
     * @return The shortened string with "..." at the end, if the original string is longer than the maximum length
     *         in bytes(not characters!), otherwise the original string.
     */
    public static String getShortenedString(String original, int maxLength)
    {
        // How many bytes?
        String shortName = null;
        int stringLength = original.length();
        int utfLength = 0;
        char[] chars = new char[stringLength];
        int[] charSize = new int[stringLength];
        original.getChars(0, stringLength, chars, 0);
        for (int i = 0; i < stringLength; ++i)
        {
            int c = (int) chars[i];

            if ((c >= 0x0001) && (c <= 0x007F))
            {
                utfLength++;
                charSize[i] = 1;
            }
            else if (c > 0x07FF)
            {
                utfLength += 3;
                charSize[i] = 3;
            }
            else
            {
                utfLength += 2;
                charSize[i] = 2;
            }
        }

        if (utfLength > maxLength)
        {
            // When every char is one byte, the byte limit equals the char limit, so plain
            // truncation applies.
            if(utfLength == stringLength) {
                // ASCII
                shortName = truncateWithEllipsis(original, maxLength);
            } else if(utfLength > stringLength) {
                // Take a guess at where the appropriate index would be, this value is sort of a factor of observation
                String multi = ResourceManager.getInstance().getString("shortenedString.multibyteFactor", "1");
                // The factor comes from a resource string and defaults to "1". A value that is not
                // numeric throws NumberFormatException.
                double multifactor = Double.valueOf(multi).doubleValue();

                // shorten as necessary, truncating dynamically based up on ranges, observed character usage
                int newLimit = (int) (multifactor * (double)maxLength);

                StringBuffer buff = new StringBuffer();
                int count = 0;

                // Chars are appended while the running byte count is at most newLimit. The char
                // that crosses the limit is still kept. For example, with newLimit 4 and sizes
                // 3,3,3, two chars are kept, giving 6 bytes, before "..." is added.
                for(int i= 0; i< chars.length && count <= newLimit; ++i) {
                    count += charSize[i];
                    buff.append(chars[i]);
                }

                buff.append("...");
                shortName = buff.toString();
            }
        }
        else
        {
            shortName = original;
        }

        return shortName;
    }

    /**
	 * Returns a String containing the given char repeated N times.
     *
	 * @param character - the char to repeat
	 * @param count - the number of times to repeat it.
     *
	 * @return a String containing the given char repeated N times.
	 */
	public static String repeatCharacter(char character, int count)
	{
	    assert count >= 0;
	    char[] buf = new char[count];

	    for (int i = count - 1; i >= 0; --i)
	    {
	        buf[i] = character;
	    }

	    return new String(buf);
	}

    /**
	 * Returns the given string padded with a character to a given width. The
	 * padding can be to the left or right  of the string depending on the alignment
	 * specified. If the width is less than or equal to the length of the
	 * String, the original String is returned.
     *
	 * @param s - the string to pad
	 * @param width - the total width of the string to be returned, pass in a
	 *                value <= 0 to leave original string unchanged.
	 * @param align - the alignment, should be one of
	 *                ALIGN_RIGHT, ALIGN_LEFT, or ALIGN_CENTER
	 * @param chFill - the char used to pad the string
	 * @return A String of length >= len with a filled left or right
	 */
	public static CharSequence alignString(CharSequence s, int width, int align, char chFill)
	{
        int nFill = width - s.length();

		if (nFill <= 0)
		{
			return s;
		}

        int nLeft; // num fill chars on left
        int nRight; // num fill chars on right

        // Set alignment values for selected alignment...

        switch (align)
        {
        case ALIGN_LEFT:    // Left-alignment: no left fill, right fill.

            nLeft = 0;
            nRight = nFill;
            break;

        case ALIGN_RIGHT:    // Right-alignment: left fill, no right fill.

            nLeft = nFill;
            nRight = 0;
            break;

        case ALIGN_CENTER:

            // For center alignment, the odd fill character goes on the right. For example, a fill
            // of 5 gives 2 on the left and 3 on the right.
            nLeft = nFill / 2;
            nRight = nFill - nLeft;

            break;
        default:
            throw new IllegalArgumentException("invalid alignment value: " + align);
        }

		StringBuffer    sb = new StringBuffer(nLeft + nRight + s.length());

        for (int i = 0; i < nLeft; ++i)
		{
			sb.append(chFill);
		}

		// Append string
		sb.append(s);

        // Right-side filler

        for (int i = 0; i < nRight; ++i)
		{
			sb.append(chFill);
		}

		return sb;
	}

	public static CharSequence alignString(CharSequence s, int width, int align)
	{
		return alignString(s, width, align, ' ');
	}

	public static CharSequence padString(CharSequence s, int width)
	{
		return alignString(s, width, ALIGN_LEFT, ' ');
	}

    public static CharSequence padString(CharSequence s, int width, char chFill)
	{
		return alignString(s, width, ALIGN_LEFT, chFill);
	}

    /**
     * Right-aligns with '0', so "f" at width 2 becomes "0f". Longer input is returned unchanged,
     * never cut.
     */
    public static CharSequence zeroFill(CharSequence s, int width)
	{
		return alignString(s, width, ALIGN_RIGHT, '0');
	}

    /**
     * Returns a version of the original source string with each line indented to the given size.
     *
     * @param source source string to indent, may contain line-terminator chars ("\r" or "\n"), assumed to always be
     * present at the end of each line.
     * @param indentSize width of the indent
     * @param indentChar character used for indentation
     *
     * @return the original source string with each line indented to the given size.
     */
    public static CharSequence indent(CharSequence source, int indentSize, char indentChar)
    {
        StringBuffer ret = new StringBuffer();

        for (int cursor = 0; cursor < source.length(); )
        {
            EolLine line = findNextLine(source, cursor);

            for (int i = indentSize; i > 0; --i)
            {
                ret.append(indentChar);
            }

            ret.append(line);
            cursor += line.length();
        }

        return ret;
    }

    /**
     * Returns a version of the original source string with each line prepended with indentCharSequence.
     *
     * @param source source string to indent, may contain line-terminator chars ("\r" or "\n"), assumed to always be
     * present at the end of each line.
     * @param indentCharSequence the string to prepend to each line
     *
     * @return the original source string with each line prepended with the given string, indentCharSequence.
     */
    public static CharSequence indent(CharSequence source, CharSequence indentCharSequence)
    {
        StringBuffer ret = new StringBuffer();

        for (int cursor = 0; cursor < source.length(); )
        {
            EolLine line = findNextLine(source, cursor);

            ret.append(indentCharSequence);

            ret.append(line);
            cursor += line.length();
        }

        return ret;
    }

    /**
     * Wraps a line of text.  Will attempt to break the line in between words if maxLineLen is reached in the middle
     * of a line and there is an earlier word break. If no break can be made without breaking a word, the remaining
     * text is left unwrapped. The returned CharSequence will always be a version of the supplied CharSequence with
     * end of line characters, '\n', inserted at the end of each line.
     *
     * @param line the line of text to wrap at word boundaries if line length > maxLineLen
     * @param maxLineLen length at which to wrap the line
     * @param minLineLen minimum length of a wrapped line
     * @param continuationIndent number of spaces inserted at the start of each continuation line
     *
     * @return
     */
    public static CharSequence wrapWords(CharSequence line, int maxLineLen, int minLineLen, int continuationIndent)
    {
        StringBuffer ret = new StringBuffer(line.toString());
        int startOfCurrentLine = 0;
        int startOfEol = line.length();

        if (startOfEol >= 2 && ret.charAt(startOfEol - 2) == '\r' && ret.charAt(startOfEol - 1) == '\n')
        {
            startOfEol -= 2;
        }
        else if (startOfEol >= 1 && (ret.charAt(startOfEol - 1) == '\n' || ret.charAt(startOfEol - 1) == '\r'))
        {
            --startOfEol;
        }

        boolean processingFirstLine = true;

        String indentString = (continuationIndent > 0) ? repeatCharacter(' ', continuationIndent) : null;

        // startOfEol moves with every insert and delete, so it always marks where the trailing
        // terminator begins in ret.
        while ((startOfEol - startOfCurrentLine) > maxLineLen)
        {
            int lastWhitespaceFoundAt = -1;

            // The scan runs from right to left and only looks past minLineLen, so a break never
            // leaves a line shorter than that. It stops at the first whitespace before maxLineLen.
            // If all whitespace lies at or past maxLineLen, the leftmost one is used.
            for (int i = (startOfEol - 1); i > startOfCurrentLine + minLineLen; --i)
            {
                if (Character.isWhitespace(ret.charAt(i)))
                {
                    lastWhitespaceFoundAt = i;

                    if ((i - startOfCurrentLine) < maxLineLen)
                    {
                        break;
                    }
                }
            }

            if (lastWhitespaceFoundAt == -1)
            {
                // Can't break line without breaking a word
                break;
            }

            // Strip whitespace at end of line
            while (lastWhitespaceFoundAt > (startOfCurrentLine + 1) &&
                Character.isWhitespace(ret.charAt(lastWhitespaceFoundAt - 1)))
            {
                --lastWhitespaceFoundAt;
            }

            ret.setCharAt(lastWhitespaceFoundAt, '\n');

            if (continuationIndent > 0)
            {
                // Insert indent
                ret.insert(lastWhitespaceFoundAt + 1, indentString);

                // The next line's text starts after the newline and the inserted indent.
                // startOfEol shifts by the indent width, because insert pushed the tail right.
                startOfCurrentLine = lastWhitespaceFoundAt + 1 + continuationIndent;
                startOfEol += continuationIndent;

                // The continuation width limit is reduced only once, after the first break. For
                // example, maxLineLen 80 with an indent of 4 lets later lines hold 76 chars plus
                // the indent, unless that would go below minLineLen.
                if (processingFirstLine)
                {
                    // Reduce maximum line length to accommodate the continuation indent
                    // Don't let first line go below the min though.
                    if ((maxLineLen - continuationIndent) > minLineLen)
                    {
                        maxLineLen -= continuationIndent;
                    }
                    processingFirstLine = false;
                }
            }
            else
            {
                startOfCurrentLine = lastWhitespaceFoundAt + 1;
            }

            // Strip whitespace at beginning of line
            while (startOfCurrentLine < startOfEol &&
                Character.isWhitespace(ret.charAt(startOfCurrentLine)))
            {
                ret.deleteCharAt(startOfCurrentLine);
                --startOfEol;
            }
        }

        return ret;
    }

    /**
     * Convenience version of indent(CharSequence, int, char) that uses ' ' rather than '\t' as default.
     */
    public static CharSequence indent(CharSequence s, int indentSize)
    {
        return indent(s, indentSize, ' ');
    }

    public static String[] splitStringCSV(String input)
    {
        return splitStringAtDelimiters(input, ",", "\"");
    }

    /**
     * This method will split a string at each delimiter found in the input String.  A field is either unquoted text
     * terminated by a delimiter or text grouped within matching quotation marks; for a quoted field only the text
     * inside the quotation marks is kept.  Inside a quoted field, two consecutive occurrences of the character that
     * opened the quote are interpreted as a single literal character of that type.  A backslash forces the following
     * character to be used literally as part of the field.  Delimiters within quotation marks will not result in a
     * new token.  Leading whitespace before a field is skipped and trailing whitespace of an unquoted field is
     * truncated.  Whitespace inside quotation marks is part of the field.  Text after a closing quote up to the next
     * delimiter is ignored.  If no field separators are given, the input is returned as the only element.
     *
     * Example:
     *          input:  abc,def,ghi       delimiters:  ","  quoteCharacters  "\""
     *          fields:   abc, def, ghi
     *
     * @param input
     * @param fieldSeparators Characters contained in separators are used to break fields.
     * @param quoteCharacters Characters contained in quoteCharacters will force the parser to treat the region within the
     * first level of matched quotes as a single piece of content.
     * @return A String array where each element represents a single field from the input string.
     */
    public static String[] splitStringAtDelimiters(String input, String fieldSeparators, String quoteCharacters)
    {
    	if (fieldSeparators == null || fieldSeparators.length() == 0)
    	{
    		return new String[] { input };
    	}

    	StringArray		ret = new StringArray();
    	StringBuffer	s = new StringBuffer(32);

    	//
    	// We will be walking through the input character by character and determining
    	// our state.  The following states exist:
    	//
    	// LOOKING_FOR_NEXT_TEXT - We don't know yet if the next field is quoted or unquoted
    	// INSIDE_UNQUOTED - We are inside a field started by an unquoted character.
    	// INSIDE_QUOTED - We are inside a quoted field.
    	// LOOKING_FOR_NEXT_DELIMITOR - A quoted field was closed; everything up to the next delimiter is ignored.
    	//
    	// The transitions on whitespace are as follow:
    	// LOOKING_FOR_NEXT_TEXT - ignore whitespace
    	// INSIDE_UNQUOTED - whitespace part of field, trailing whitespace trimmed when the field ends.
    	// INSIDE_QUOTED - whitespace part of the field
    	// LOOKING_FOR_NEXT_DELIMITOR - ignore whitespace
    	//

    	final int	LOOKING_FOR_NEXT_TEXT = 1;
    	final int	INSIDE_UNQUOTED = 2;
    	final int	INSIDE_QUOTED = 3;
    	final int	LOOKING_FOR_NEXT_DELIMITOR = 4;
    	final char	ESCAPE_CHAR = '\\';

    	// So when do we switch states, well
    	// A single close quote will cause a switch to LOOKING_FOR_NEXT_DELIMITOR
    	// A double close quote while inside a INSIDE_QUOTED is treated as a quoted close quote.
    	// Delimitor while in LOOKING_FOR_NEXT_DELIMITOR and INSIDE_UNQUOTED will cause a switch to LOOKING_FOR_NEXT_TEXT
    	// An escape character will cause the next character to be taken literally.
    	// Any text while in LOOKING_FOR_NEXT_TEXT will cause a switch to INSIDE_UNQUOTED.
    	// Whenever a field ends we add the field and reset the string.

    	// So, to start with the process is in this state:
    	int				state = LOOKING_FOR_NEXT_TEXT;
    	// Only the character that opened a field can close it. Other quote characters inside the
    	// field are literal.
    	char			openingQuote = 0; // Set when a quote is found to record which character needs to match when closing the quote
    	int				count = input.length();
    	for (int inputIndex = 0 ; inputIndex < count ; inputIndex++)
    	{
    		char	currentChar = input.charAt(inputIndex);
    		switch (state)
    		{
    		case LOOKING_FOR_NEXT_TEXT:
	    		// This state is recorded whenever we are looking for text of a new field when previous text of another
	    		// field has been completely recorded, or no text has started.
    			// While while scanning this we will either find another delimitor (resulting in an empty string)
    			// an opening quote of some sort, whitespace or the escape character
	    		if(Character.isSpaceChar(currentChar))
	    		{
	    			// leading white space. Skip it until we know what state to go to.
	    		}
	    		else if (quoteCharacters != null && quoteCharacters.indexOf(currentChar) != -1)
	    		{
	    			// Found the opening character. Now we know the state of the field.
	    			state = INSIDE_QUOTED;
	    			openingQuote = currentChar;
	    		}
	    		else if (currentChar == ESCAPE_CHAR)
	    		{
	    			// Well that gets ugly. We will have to handle this now. Otherwise it is the same as unquoted.
	    			// So no quoting state, but we do keep the whitespace.
	    			state = INSIDE_UNQUOTED;
	    			// The escaped char is consumed here, so the for loop's increment moves past
	    			// it. A backslash at the very end of the input is kept as a literal backslash.
	    			inputIndex++;
	    			if (inputIndex >= input.length())
	    			{
	    				s.append(ESCAPE_CHAR);
	    				break;
	    			}
    				s.append(input.charAt(inputIndex));
	    		}
	    		else if (fieldSeparators.indexOf(currentChar) != -1)
	    		{
	    			//was actually a delimitor and not the opening to a quoted field.
	    			//add this field to the return array an initialise the next field.
	    			ret.add(s.toString());
	    			s = new StringBuffer(32);
	    		}
	    		else
    			{
    				// so the field started with a non-space character. Guess what, it's not a quoted region.
	    			state = INSIDE_UNQUOTED;
    				s.append(currentChar);
    			}
    			break;

    		case INSIDE_UNQUOTED:
    			if (fieldSeparators.indexOf(currentChar) != -1)
    			{
    				// trim the whitespace before adding the field to the ret.
    				while(s.length() > 0 && Character.isSpaceChar(s.charAt(s.length()-1)))
    				{
    					s.setLength(s.length() - 1);
    				}
	    			//add this field to the return array an initialise the next field.
	    			ret.add(s.toString());
	    			s = new StringBuffer(32);

	    			// From here we will either see a quoted field or unquoted field first.
	    			state = LOOKING_FOR_NEXT_TEXT;
    				break;
    			}

				if(currentChar == ESCAPE_CHAR)
				{
					inputIndex++;
	    			if (inputIndex >= input.length())
	    			{
	    				s.append(ESCAPE_CHAR);
	    				break;
	    			}
				}
				s.append(input.charAt(inputIndex));
				break;

    		case INSIDE_QUOTED:
    			if (currentChar == openingQuote)
    			{
    				// A doubled opening quote inside a quoted field is one literal quote. For
    				// example, "a""b" gives a"b.
    				if (inputIndex + 1 < input.length() &&
    						input.charAt(inputIndex + 1) == openingQuote)
    				{
    					// Check to see if the next character is the same one used to open the quoted section
    					s.append(openingQuote);
    					inputIndex++;
    					break;
    				}

    				// The quoted field is recorded as soon as its quote closes. Any text after it
    				// up to the next delimiter is dropped in LOOKING_FOR_NEXT_DELIMITOR.
    				ret.add(s.toString());
	    			s = new StringBuffer(32);

	    			state = LOOKING_FOR_NEXT_DELIMITOR;
    				break;
    			}

				if(currentChar == ESCAPE_CHAR)
				{
					inputIndex++;
	    			if (inputIndex >= input.length())
	    			{
	    				s.append(ESCAPE_CHAR);
	    				break;
	    			}
				}
				s.append(input.charAt(inputIndex));
    			break;

    		case LOOKING_FOR_NEXT_DELIMITOR:
    			if (fieldSeparators.indexOf(currentChar) != -1)
    			{
    				state = LOOKING_FOR_NEXT_TEXT;
    			}
    			break;

    		default:
    			Dbg.trace("Bad state in StringUtil.splitStringAtDelimiters\n");
    		}
	    }

    	// End of input: add the field that was in progress, if any.
    	switch (state)
    	{
    	case LOOKING_FOR_NEXT_TEXT:
    		// This adds the empty field after a trailing delimiter, so "a," gives {"a", ""}. An
    		// input made only of spaces adds nothing and yields an empty array.
    		if( ret.size() > 0) {
    			// A trailing delimiter leaves an empty last field.
    			ret.add("");
    		}
    		break;

    	case INSIDE_QUOTED:
    		// A quote that was never closed still yields its collected text as the last field.
    		ret.add(s.toString());
    		break;

    	// After trimming and adding, this case falls through to the break below.
    	case INSIDE_UNQUOTED:
    		// trim the line whitespace before adding it to the ret.
    		while(s.length() > 0 && Character.isSpaceChar(s.charAt(s.length()-1)))
			{
				s.setLength(s.length() - 1);
			}
    		ret.add(s.toString());

    	case LOOKING_FOR_NEXT_DELIMITOR:
    		// The quoted field was already added when its quote closed.
    		break;

    	default:
    		Dbg.trace("Bad state in StringUtil.splitStringAtDelimiters\n");
    	}
    	return ret.getStringArray();
    }

    /**
     * Converts the specified collection to an array.
     *
     * @param c
     * @return
     */
    public static String[] asStringArray(Collection c)
    {
        String[] results = new String[c.size()];
        return (String[])c.toArray(results);
    }

    public static String asSingleString(Collection strings)
    {
        return asSingleString(strings, COLLECTION_ELEMENT_SEPARATOR);
    }

    /**
     * Elements are appended through their toString(). A null or empty collection gives "".
     */
    public static String asSingleString(Collection items, String delim)
    {
        if(items == null || items.isEmpty())
        {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        Iterator iter = items.iterator();
        buffer.append(iter.next());
        while(iter.hasNext())
        {
            buffer.append(delim);
            buffer.append(iter.next());
        }
        return buffer.toString();
    }

    /**
     * Take individual lines in a collection and join them with "\n" into a string.
     * If the last element is empty, it is replaced by "\n" so that a trailing
     * line break is kept.
     */
    public static String asSingleStringAllowTrailingBlank(Collection strings)
    {
        if (strings == null)
        {
        	return "";
        }

        StringBuffer buffer = new StringBuffer();

        Iterator iter = strings.iterator();

        while(iter.hasNext())
        {
            // The check uses buffer length, not element position. After a leading empty string, no
            // separator has been written yet, so {"", "b"} gives "b".
            if (buffer.length() > 0)
            {
            	buffer.append("\n");
            }
            String s = (String) iter.next();
            if (s.equals("") && !iter.hasNext())
            {
                s = "\n";
            }
            buffer.append(s);
        }
        return buffer.toString();
    }

    /**
     * Join as single string - uses line.separator
     */
    public static String asSingleString(String[] strings)
    {
        return asSingleString(strings, COLLECTION_ELEMENT_SEPARATOR);
    }

    public static String asSingleString(String[] strings, String separator)
    {
    	int startIndex = 0;

        return asSingleString(strings, startIndex, separator);
    }

    public static String asSingleString(String[] strings, int startIndex, String separator)
    {
        // A startIndex equal to the length is allowed and gives "". A negative index is not
        // checked here and fails on the array access.
        if (startIndex > strings.length)
            throw new IllegalArgumentException("Start index (" + startIndex + ") " +
                "is greater than the length of the array (" + strings.length + ")");

        StringBuffer buff = new StringBuffer();

        for(int i=startIndex; i < strings.length; i++)
        {
            if(i > startIndex)
            {
            	buff.append(separator);
            }

            buff.append(strings[i]);
        }

        return buff.toString();
    }

    public final static String MAP_KEY_VALUE_SEPARATOR = " = ";

    /**
     * The line separator of the running platform, read once when the class loads.
     */
    public final static String COLLECTION_ELEMENT_SEPARATOR = System.getProperty("line.separator");

    public static String asSingleString(Map strings)
    {
        return asSingleString(strings, MAP_KEY_VALUE_SEPARATOR, COLLECTION_ELEMENT_SEPARATOR);
    }

    /**
     * Every entry, including the last, is followed by entrySeparator. Keys and values must be
     * Strings, or the casts throw. Entry order is whatever the map's iterator gives.
     */
    public static String asSingleString(Map strings, String keyValSeparator, String entrySeparator)
    {
        StringBuffer buff = new StringBuffer();

        Iterator i = strings.entrySet().iterator();
        while(i.hasNext())
        {
            Map.Entry entry = (Map.Entry) i.next();

            StringBuffer entryText = new StringBuffer((String)entry.getKey());
            entryText.append(keyValSeparator);
            entryText.append((String)entry.getValue());

            buff.append(entryText).append(entrySeparator);
        }

        return buff.toString();
    }

    /**
     * Replace all occurrences of toReplace in the given string with "\" followed by replaceWith,
     * also escaping each '\' as "\\".
     * This allows use to replace with characters in the line such as spaces or delimiters.
     *
     * @param s original string.
     * @param toReplace char to replace (must be different than replaceWith)
     * @param replaceWith char to replace with (must be different than toReplace)
     *
     * @return a String with occurrences of toReplace replaced with "\<replaceWith>",
     * and all occurrences of "\" replaced with "\\".
     */
    public static String encode(String s, char toReplace, char replaceWith)
    {
        if (s == null)
            return null;

        assert toReplace != replaceWith;

        StringBuffer buffer = new StringBuffer(s.length());

        for (int i = 0, count = s.length(); i < count; i++)
        {
            char c = s.charAt(i);
            if (c == '\\')
                buffer.append('\\').append('\\');
            else if (c == toReplace)
                buffer.append('\\').append(replaceWith);
            else
                buffer.append(c);
        }
        return buffer.toString();
    }

    /**
     * reverse process of StringUtil.encode
     *
     * @param s
     * @param replacedWith
     * @param original
     *
     * @return  string that was originally there.
     */
    public static String unencode(String s, char replacedWith, char original)
    {
        if (s == null)
            return null;

        StringBuffer buffer = new StringBuffer(s.length());
        boolean escaped = false;

        for (int i = 0, count = s.length(); i < count; i++)
        {
            char c = s.charAt(i);
            if (c == '\\')
            {
                if (escaped)
                {
                    buffer.append('\\');
                    escaped = false;
                }
                else
                {
                    escaped = true;
                }
            }
            else if (c == replacedWith)
            {
                if (escaped)
                {
                    buffer.append(original);
                    escaped = false;
                }
                else
                {
                    buffer.append(replacedWith);
                }
            }
            else
            {
                if (escaped)
                {
                    escaped = false;
                }

                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    private static char charFromHexDigit(int digit)
    {
        // Takes a value in 0..15 and gives a lower-case hex digit.
        return (digit >= 0 && digit <= 9)? ((char)(digit + '0')) : ((char)(digit - 10 + 'a'));
    }

    /**
     * A length of 0 means the whole array, and any other value is capped at chars.length. Each
     * char becomes two bytes, high byte first, so 'A' dumps as "0041".
     */
    public static String hexDump(char[] chars, int length) {
        // first convert chars to bytes, each char becoming two bytes, high byte first.

        if (length == 0)
            length = chars.length;
        else
            length = Math.min(length, chars.length);
        byte[]  bytes = new byte[length*2];
        for (int i = 0; i < length; ++i) {
            bytes[i*2] = (byte)(chars[i] >> 8);
            bytes[i*2+1] = (byte)(chars[i] & 0xFF);
        }
        return hexDump(null, bytes);
    }

    public static String hexDump(char[] chars) {
        return hexDump(chars, 0);
    }

    public static String hexDump(byte[] bytes)
    {
    	return hexDump(null, bytes);
    }

    /**
     * Each line holds an optional prefix, an 8-digit hex offset, 16 bytes in groups of two, then
     * an ASCII column with '.' for non-printable bytes. Null bytes give prefix + "(null)", and a
     * null prefix there reads "null(null)".
     */
    public static String hexDump(String prefix, byte[] bytes)
    {
        if (bytes == null)
        	return prefix + "(null)";

        StringBuffer    sb = new StringBuffer();
        // The padding calculation below assumes an even size, because one space follows every
        // second byte.
        int             chunkSize = 16;     // # of bytes per line; must be even!

        for (int pos = 0; pos < bytes.length; pos += chunkSize)
        {
            int     lineLength = (bytes.length - pos > chunkSize) ? chunkSize : bytes.length - pos;

            if (prefix != null)
            {
            	sb.append(prefix);
            }

            // Print the absolute position
            for (int d = 0; d < 8; ++d)
            {
                // Takes one hex digit of pos, most significant first. For example, pos 0x30 prints
                // "00000030".
                int     digitValue = (pos >> (4 * (7 - d))) % 16;    // Get current digit.

                sb.append(charFromHexDigit(digitValue >= 0 ? digitValue : 16 + digitValue));
            }

            sb.append("  ");

            for (int x = 0; x < lineLength; ++x)
            {
                byte    by = bytes[x + pos];
                int     i = by >= 0 ? by : 256 + by;

                sb.append(charFromHexDigit(i / 0x10)).append(charFromHexDigit(i % 0x10));

                if ((x % 2) == 1)
                    sb.append(' ');
            }

            // A short last line is padded so the ASCII column lines up. Each missing byte takes 2
            // hex digits plus half a group space, which is 2.5 columns. For example, 10 bytes
            // leaves 6 missing, and 2 + 15 gives 17 spaces.
            for (int x = 0; x < (2 + (chunkSize - lineLength) * 2.5); ++x)
                sb.append(' ');

            for (int x = 0; x < lineLength; ++x)
            {
                // Casting a negative byte to char sign-extends it to a value of 0xFF80 or more, so
                // it prints as '.'.
                char    v = (char) bytes[x + pos];

                if (v >= 0x20 && v < 0x7f)
                    sb.append(v);
                else
                    sb.append('.');
            }

            sb.append('\n');
        }
        return sb.toString();
    }

    /**
     * Returns a randomly generated string that is no longer than maxLen in length
     * @param rand - the random number generator to use
     * @param maxLen - the maximum length of the string that will be generated
     *
     * @return a randomly generated string that is no longer than maxLen in length
     */
    public static String randomString(Random rand, int maxLen)
    {
        if(rand == null)
        {
            rand = new Random();
        }

        // Create a random length for the string: we want at least 1 char
        // and no more than maxLen characters
        maxLen = rand.nextInt(maxLen) + 1;

        char[] chars = new char[maxLen];

        for (int at = 0; at < maxLen; ++at)
        {
            // lower-case letters
            chars[at] = (char) (rand.nextInt(26) + 'a');
        }

        return new String(chars);
    }

    public static boolean isEmpty(String string)
    {
        return string == null || string.length() == 0;
    }

    public static boolean notEmpty(String string)
    {
        return string != null && string.length() > 0;
    }

    /**
     * Create an iterator over the parts of a string separated by the given delimiter.
     * @param src the string to split
     * @param del the delimiter
     */
    public static Iterator tokenIterator(String src, char del)
    {
        return new SplitIterator(src, del);
    }

    public static int count(char c, String s) {
		char[] chars = s.toCharArray();
		int count = 0;
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == c) count ++;
		}
		return count;
	}

	/**
	 * The occurrence count is 1-based. Zero or a negative value returns -1, as does asking for
	 * more occurrences than exist.
	 */
	public static int indexOf(char c, final int occurence, String s) {
        if (occurence <= 0)
            return -1;

		char[] chars = s.toCharArray();
		int count = 0;

		for (int i = 0; i < chars.length; i++)
        {
			if (chars[i] == c)
            {
                ++count;

                if (count == occurence)
                {
                    return i;
                }
            }
		}

		return -1;
	}

    /**
     * Collapses each run of the given char into a single char and leaves all other chars
     * untouched. For example, "a//b///c" with '/' gives "a/b/c".
     */
    public static String removeDuplicates(String string, char character)
    {
        StringBuffer clean = new StringBuffer();
        char last = 0;
        int count = string.length();

        for (int i = 0; i < count; i++)
        {
            char current = string.charAt(i);

            if (last != character || current != character)
            {
                clean.append(current);
            }

            last = current;
        }

        return clean.toString();
    }

    public static String removeTrailingCharacter(String string, char character)
    {
        // Remove final delimiter
        int length = string.length();

        // A one-char string is never trimmed, so "/" stays "/".
        if (length > 1 && string.charAt(length - 1) == character)
        {
            return string.substring(0, length-1);
        }
        else
        {
            return string;
        }
    }

    public static boolean endsWith(String string, char character)
    {
        int length = string.length();

        return length > 0 && string.charAt(length - 1) == character;
    }

    public static boolean containsWildcards(String string)
    {
        return string.indexOf('?') != -1 || string.indexOf('*') != -1;
    }

    /**
     * Add an ellipsis if the string is going to be truncated
     *
     * @param originalString
     * @param maxLength
     * @return the original string if its length is not greater than the max length or
     *         <code>maxLength <= 0</code>, otherwise a truncated string with "..."
     *         at the end.
     */
    public static String truncateWithEllipsis(String originalString, int maxLength) {
    	assert originalString != null;
        String result = originalString;

        // The result is exactly maxLength long: maxLength - 3 chars plus "...". For example,
        // "abcdefgh" with 6 gives "abc...".
        if (maxLength > 0 && originalString.length() > maxLength) {
            StringBuffer buff = new StringBuffer(originalString.substring(0, maxLength - 3));
            buff.append("...");
            result = buff.toString();
        }

        return result;
    }

    /**
     * Create a string of a certain length with all characters being the same.
     *
     * @param character character to use throughout
     * @param length length of character string
     *
     * @return String of particular length containing given character
     */
    public static String createString(char character, int length) {
    	StringBuffer buffer = new StringBuffer(length);
    	for (int i = 0; i < length; i++) {
    		buffer.append(character);
    	}
    	return buffer.toString();
    }

    /**
     * Iterates over the pieces between delimiters. hasNext() finds the next piece and moves the
     * cursor, and next() returns the piece found by the last hasNext(). A delimiter right before
     * the end ends iteration, so "a,b," yields "a" and "b". Inner empty pieces are kept, so "a,,b"
     * yields "a", "", "b". An empty source yields nothing.
     */
    public static class SplitIterator implements Iterator
    {
        final String m_src;
        final int m_length;
        final char m_delimiter;
        /**
         * -1 lets the first search start at index 0, because start = pos + 1.
         */
        int m_start = -1;
        int m_pos = -1;

        public SplitIterator(String src, char delimiter)
        {
            m_src = src;
            m_length = src.length();
            m_delimiter = delimiter;
        }

        public boolean hasNext()
        {
            int pos = m_pos;
            int length = m_length;

            if (pos == length)
            {
                return false;
            }

            int start = pos + 1;
            pos = m_src.indexOf(m_delimiter, start);

            if (pos == -1)
            {
                pos = length;
            }

            m_start = start;
            m_pos = pos;

            // When the last piece would start exactly at the end, it is empty and is not reported.
            return start != length;
        }

        public Object next()
        {
            return nextString();
        }

        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        public String nextString()
        {
            return m_src.substring(m_start, m_pos);
        }
    } // end SplitIterator.
}
