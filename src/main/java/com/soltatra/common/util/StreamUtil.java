package com.soltatra.common.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Arrays;

public class StreamUtil
{
	public static final byte[] BOM_UTF8 = { (byte)0xEF, (byte)0xBB, (byte)0xBF };
	public static final byte[] BOM_UTF16_LE = { (byte)0xFF, (byte)0xFE };
	public static final byte[] BOM_UTF16_BE = { (byte)0xFE, (byte)0xFF };

	/**
	 * Close the stream and eat any IOExceptions.
	 */
	public static void close(InputStream stream)
	{
		close(stream, false);
	}

	/**
	 * Close the stream and eat any IOExceptions, printing
	 * the stack trace unless silent.
	 */
	public static void close(InputStream stream, boolean silent)
	{
		try
		{
			if ( stream != null )
				stream.close();
		}
		catch ( IOException e )
		{
			if ( ! silent )
				e.printStackTrace();
		}
	}

	/**
	 * Flush the stream and eat any IOExceptions.
	 */
	public static void flush(OutputStream stream)
	{
		flush(stream, false);
	}

	/**
	 * Flush the stream and eat any IOExceptions, printing
	 * the stack trace unless silent.
	 */
	public static void flush(OutputStream stream, boolean silent)
	{
		try
		{
			if ( stream != null )
				stream.flush();
		}
		catch ( IOException e )
		{
			if ( ! silent )
				e.printStackTrace();
		}
	}

	/**
	 * Close the stream and eat any IOExceptions.
	 */
	public static void close(OutputStream stream)
	{
		close(stream, false);
	}

	/**
	 * Close the stream and eat any IOExceptions, printing
	 * the stack trace unless silent.
	 */
	public static void close(OutputStream stream, boolean silent)
	{
		try
		{
			if ( stream != null )
				stream.close();
		}
		catch ( IOException e )
		{
			if ( ! silent )
				e.printStackTrace();
		}
	}

	/**
	 * Flush the stream and eat any IOExceptions.
	 */
	public static void flush(Writer writer)
	{
		flush(writer, false);
	}

	/**
	 * Flush the stream and eat any IOExceptions, printing
	 * the stack trace unless silent.
	 */
	public static void flush(Writer writer, boolean silent)
	{
		try
		{
			if ( writer != null )
				writer.flush();
		}
		catch ( IOException e )
		{
			if ( ! silent )
				e.printStackTrace();
		}
	}

	/**
	 * Close the stream and eat any IOExceptions.
	 */
	public static void close(Writer writer)
	{
		close(writer, false);
	}

	/**
	 * Close the stream and eat any IOExceptions, printing
	 * the stack trace unless silent.
	 */
	public static void close(Writer writer, boolean silent)
	{
		try
		{
			if ( writer != null )
				writer.close();
		}
		catch ( IOException e )
		{
			if ( ! silent )
				e.printStackTrace();
		}
	}

	/** Close the Reader and eat any IOExceptions. */
	public static void close(Reader reader, boolean silent)
	{
		try
		{
			if ( reader != null )
				reader.close();
		}
		catch ( IOException e )
		{
			if ( !silent )
				e.printStackTrace();
		}
	}

	/** Close the Reader and eat any IOExceptions. */
	public static void close(Reader reader) {
		close(reader, false);
	}
	
	/** Copies the data from the Reader to the Writer. */
	public static long copy(Reader reader, Writer writer) throws IOException {
		if ( reader instanceof BufferedReader
			|| reader instanceof CharArrayReader
			|| reader instanceof StringReader )
		{
			// reader is already buffered
		}
		else {
			reader = new BufferedReader(reader);
		}

		if ( writer instanceof BufferedWriter
			|| writer instanceof CharArrayWriter
			|| writer instanceof StringWriter )
		{
			// writer is already buffered
		}
		else {
			writer = new BufferedWriter(writer);
		}

		long total = 0;
		int r;
		char[] cbuf = new char[READ_BUFFER_LENGTH];
		while ((r = reader.read(cbuf)) != -1) {
			total += r;
			writer.write(cbuf, 0, r);
		}
		writer.flush();
		return total;
	}

	/**
	 * Copy all read bytes from the given source InputStream to the
	 * given target OutputStream and return the amount of copied
	 * bytes.
	 */
	public static long copy(InputStream input, OutputStream output)
		throws IOException
	{
		// A shared byte array stream is written out in one call without a read buffer.
		if (input instanceof SharedByteArrayInputStream)
		{
			return copy((SharedByteArrayInputStream)input, output);
		}
		else
		{
			return copy(input, output, new byte[READ_BUFFER_LENGTH]);
		}
	}

    /**
     * Copy all remaining bytes from the given source InputStream to the
     * given target OutputStream and return the amount of copied
     * bytes.
     */
    public static int copy(SharedByteArrayInputStream input, OutputStream output)
		throws IOException
	{
		// Writes straight from the backing array from getStart() for size() bytes; this does not
		// advance the stream.
		byte[] byteArray = input.referenceByteArray();
		int len = input.size();
		output.write(byteArray, input.getStart(), len);
		return len;
	}

	/**
     * Read a limited amount of bytes from the given source InputStream to the
     * given target OutputStream and return the amount of copied
     * bytes.  Will read at most 'bytesToCopy', although less
     * will be read if the source EOFs.  @see com.soltatra.common.util.StreamUtil#read
	 */
	public static int copy(InputStream input,
						   OutputStream output,
						   int bytesToCopy)
		throws IOException
	{
		int bufferSize = READ_BUFFER_LENGTH;
		// Small limits get a buffer only as large as needed; 0 or -1 keep the 8192-byte buffer.
		if (bytesToCopy > 0 && bytesToCopy < bufferSize)
			bufferSize = bytesToCopy;
		
		byte[] buffer = new byte[bufferSize];
		return copy(input, output, bytesToCopy, buffer);
	}

	 /**
     * Read a limited amount of bytes from the given source InputStream to the
     * given target OutputStream and return the amount of copied
     * bytes.  Will read at most 'bytesToCopy', although less
     * will be read if the source EOFs.  @see com.soltatra.common.util.StreamUtil#read
     */
    public static int copy(InputStream input,
									 OutputStream output,
									 int bytesToCopy,
									 byte[] readBuffer)
        	throws IOException
	{
		// -1 means copy until EOF; any other value of 0 or less copies nothing.
		if (bytesToCopy == -1)
			return copy(input, output, readBuffer); //read all

		int bytesCopied = 0;
		
		int bufferSize = readBuffer.length;
		
		// copy in chunks of at most bufferSize bytes
		int remaining = bytesToCopy;
		while (remaining > 0)
		{
			// For example, a 100-byte limit with an 8192-byte buffer reads at most 100 bytes in
			// one call.
			int bytesToRead = bufferSize < remaining ? bufferSize : remaining;
			int bytesRead = input.read(readBuffer, 0, bytesToRead);
			if (bytesRead == -1)
				break; //EOF
			output.write(readBuffer, 0, bytesRead);
			remaining -= bytesRead;
			bytesCopied += bytesRead;
		}
		
		return bytesCopied;
	}
	
	 /**
	 * Copy all read bytes from the given source InputStream to the
	 * given target OutputStream and reuses the given byte[] for
	 * reading from the stream. The amount of copied bytes will
	 * be returned afterwards.
	 */
	public static int copy(InputStream input,
								 OutputStream output,
			 					 byte[] buffer)
		throws IOException
	{
		int len = 0;
		int count  = 0;
		int bufSize = buffer.length;
		while ( (len = input.read(buffer, 0, bufSize)) != -1 )
		{
			output.write(buffer, 0, len);
			count += len;
		}
		return count;
	}

    /**
     * Utility method for force reading as many bytes as possible
     */
	public static int read(InputStream inputStream,
						   byte[] buffer)
		throws IOException
	{
		return read(inputStream, buffer, 0, buffer.length);
	}


    /**
     * Utility method for force reading as many bytes as possible
     */
    public static int read(InputStream inputStream,
						   byte[] buffer,
						   int offset,
						   int len)
        throws IOException
	{
		int bytesRead = 0;
		// Loops because a single read may return fewer bytes than asked; a result below len means
		// EOF came first.
		while (bytesRead < len)
		{
			int nextRead = inputStream.read(buffer, offset + bytesRead, len - bytesRead);
			if (nextRead == -1)
				break; //EOF
			bytesRead += nextRead;
		}
		return bytesRead;
	}


   /**
    * Utility method to get InputStream from a string.
    */
	public static SharedByteArrayInputStream getInputStream(String data)
	{
		try
		{
			// ISO8859_1 maps each char below 256 to one byte, so the stream has one byte per char.
			return new SharedByteArrayInputStream(data.getBytes("ISO8859_1"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new Error(e);
		}
	}

    /**
     * Utility method to get InputStream from a string, using the default encoding.
     */
	public static SharedByteArrayInputStream getInputStreamDefaultEncoding(String data)
	{
		return new SharedByteArrayInputStream(data.getBytes());
	}

	/** Returns the content of the Reader as a String. */
	public static String getString(Reader reader) throws IOException {
		StringWriter writer = new StringWriter();
		copy(reader, writer);
		return writer.toString();
	}

    /**
     * Utility method to get java string from an input stream
     */
	public static String getString(InputStream in)
		throws IOException
	{
		if ( in instanceof SharedByteArrayInputStream )
		{
			return getString((SharedByteArrayInputStream)in);
		}
		else
		{
			byte[] bytes = getBytes(in);
			return new String(bytes);
		}
	}

    /**
     * Utility method to get java string from an input stream
     */
	public static String getString(InputStream in, String encoding)
		throws IOException
	{
		if ( in instanceof SharedByteArrayInputStream )
		{
			return getString((SharedByteArrayInputStream)in, encoding);
		}
		else
		{
			byte[] bytes = getBytes(in);
			return new String(bytes, encoding);
		}
	}

	public static String getString(SharedByteArrayInputStream in)
		throws IOException
	{
		byte[] byteArray = in.referenceByteArray();
		// Decodes with the platform default charset, like the non-shared branch.
		return new String(byteArray, in.getStart(), in.size());
	}

	public static String getString(SharedByteArrayInputStream in, String encoding)
        throws IOException
	{
		byte[] byteArray = in.referenceByteArray();
		return new String(byteArray, in.getStart(), in.size(), encoding);
	}

    /**
     * Utility method to get the lines of an input stream
     */
    public static String[] getLines(InputStream in)
        throws IOException
    {
		String s = getString(in);
        return StringUtil.splitStringEOL(s);
    }

    /**
     * Utility method to get the lines of an input stream
     */
    public static String[] getLines(InputStream in, String encoding)
        throws IOException
    {
		String s = getString(in, encoding);
        return StringUtil.splitStringEOL(s);
    }

	public static boolean equals(InputStream lhs, InputStream rhs)
		throws IOException
	{
		byte[] lhsReadBuffer = new byte[READ_BUFFER_LENGTH];
		byte[] rhsReadBuffer = new byte[READ_BUFFER_LENGTH];

		while (true)
		{
			int lhsRead = read(lhs, lhsReadBuffer);
			int rhsRead = read(rhs, rhsReadBuffer);

			// Both sides are filled by blocking full reads, so equal streams always give equal
			// counts for each block.
			if (lhsRead != rhsRead)
				return false;
			// Both counts are equal here, so zero means both streams ended together.
			if (lhsRead == 0) //EOF?
				return true;

			/* handle case where stream is finished */
			if (lhsRead < READ_BUFFER_LENGTH)
			{
				// The unused tail of each buffer still holds bytes from an earlier block and must
				// be cleared before comparing whole arrays.
				Arrays.fill(lhsReadBuffer, lhsRead, READ_BUFFER_LENGTH, (byte)0);
				Arrays.fill(rhsReadBuffer, rhsRead, READ_BUFFER_LENGTH, (byte)0);
			}

			if (!Arrays.equals(lhsReadBuffer, rhsReadBuffer))
				return false;
		}
	}

	/**
	 * Calculates the hash code for the given input stream.
	 * 
	 * The (stream) hash code is implemented such that it corresponds to
	 * Arrays.hashCode(byte[]) applied to the contents of the stream.
	 * 
	 * @param inputStream	The input stream to hash
	 * 
	 * @return	The calculated hash code
	 * 
	 * @throws IOException if something goes wrong while reading from the
	 * 			InputStream.
	 */
	public static int hashCode(InputStream inputStream)
		throws IOException
	{
		int hashCode = 1;
		byte [] readBuffer = new byte [READ_BUFFER_LENGTH];
		int bytesRead;
		while ((bytesRead = inputStream.read(readBuffer)) >= 0)
		{
			for (int i = 0; i < bytesRead; i++)
			{
				// Same recurrence as Arrays.hashCode(byte[]) over the bytes as signed values, so a
				// chunked stream hashes like its whole contents.
				hashCode = (31 * hashCode) + readBuffer[i];
			}
		}
		return hashCode;
	}


	/** Utility method for converting an InputStream to a byte array */
	public static byte[] getBytes(InputStream in) throws IOException
	{
		// use available() to size up the array, but do some checks on it first
		int sz = in.available();

		// difficult to get exceptions out of in.available(), but be paranoid
		if (sz < 0) return new byte[0];

		byte buf[] = new byte[sz];
		int read = in.read(buf, 0, sz);
		// Reading one more byte tells whether the estimate reached EOF; a byte found here is kept
		// below.
		int next = in.read();

		// read == -1 means an empty stream and sz was 0 for buf to be returned; otherwise the
		// buffer was filled exactly and the stream then ended.
		if (read == -1 || (next == -1 && read == sz))
			return buf;

		// bummer -- available() returns a garbage value or not all could
		// be read in one shot so give up being lazy and just accept that
		// an extra copy must be made

		// with a very small buffer, don't expect large buffer sizes from available()
		// anything less than 256 bytes is about equivalent to a FileInputStream
		// (just here to give a minimum amount to work with)
		final int mySz = sz < 256 ? 256 : sz;

		ByteArrayOutputStream out = new ByteArrayOutputStream(2 * mySz);

		// keep the bytes read so far
		out.write(buf, 0, read);
		if (next != -1)
			out.write(next);

		if (sz < mySz)
		{
			// buffer was from available()... make it right sized for try again
			buf = new byte[mySz];
		}

		int nrread;
		// Stops on 0 as well as -1, so a stream returning 0 before its end is cut short.
		while ((nrread = in.read(buf, 0, mySz)) > 0)
		{
			out.write(buf, 0, nrread);
		}

		return out.toByteArray();
	}

	public static BufferedWriter getWriterUtf8(File f) throws
															  FileNotFoundException,
															  UnsupportedEncodingException
	{
		return getWriter(f, "UTF-8");
	}

	public static BufferedWriter getWriterUtf8(OutputStream stream) throws
		UnsupportedEncodingException
	{
		return getWriter(stream, "UTF-8");
	}

	public static BufferedWriter getWriter(File file, String charEncoding) throws FileNotFoundException, UnsupportedEncodingException {
		return getWriter(new FileOutputStream(file), charEncoding);
	}

	public static BufferedWriter getWriter(OutputStream stream, String charEncoding) throws UnsupportedEncodingException {
		return new BufferedWriter(new OutputStreamWriter(stream, charEncoding));
	}

	public static IOException asIOException(Throwable e) {
		return (e instanceof IOException)
			? (IOException) e
			: (IOException)new IOException(e.getMessage()).initCause(e);
	}

	/**
	 * Shared chunk size for copying, comparing and hashing.
	 */
	private static final int READ_BUFFER_LENGTH = 8192;

	/**
	 * Reads a two-byte big-endian length followed by modified UTF-8, the DataInput.readUTF layout,
	 * so lengths run 0 to 65535.
	 */
	public static String readUTF(InputStream in) throws IOException {
		int ch1 = in.read();
		int ch2 = in.read();

		if ((ch1 | ch2) < 0)
			throw new EOFException();

		int utflen = (ch1 << 8) + ch2;

		int c, char2, char3;

		char[] str = new char[utflen];
		byte[] bytearr = new byte[utflen];

		int count = 0;
		int pos = 0;

		// A short read is not detected here; unread bytes stay zero and decode as NUL chars.
		read(in, bytearr, 0, utflen);

		while (count < utflen) {
			c = (int) bytearr[count] & 0xff;
			switch (c >> 4) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				/* 0xxxxxxx */
				count++;
				str[pos++] = (char) c;
				break;
			case 12:
			case 13:
				/* 110x xxxx   10xx xxxx*/
				count += 2;
				// A two-byte sequence cut off by the end of the declared length is rejected.
				if (count > utflen)
					throw new UTFDataFormatException();
				char2 = (int) bytearr[count - 1];
				if ((char2 & 0xC0) != 0x80)
					throw new UTFDataFormatException();
				str[pos++] = (char) (((c & 0x1F) << 6) |
										 (char2 & 0x3F));
				break;
			case 14:
				/* 1110 xxxx  10xx xxxx  10xx xxxx */
				count += 3;
				if (count > utflen)
					throw new UTFDataFormatException();
				char2 = (int) bytearr[count - 2];
				char3 = (int) bytearr[count - 1];
				if (((char2 & 0xC0) != 0x80) || ((char3 & 0xC0) != 0x80))
					throw new UTFDataFormatException();
				str[pos++] = (char) (((c & 0x0F) << 12) | ((char2 & 0x3F) << 6) | ((char3 & 0x3F) << 0));
				break;
			default:
				/* 10xx xxxx,  1111 xxxx */
				throw new UTFDataFormatException();
			}
		}

		// The number of chars produced may be less than utflen
		return new String(str, 0, pos);
	}

	public static int writeUTF(OutputStream out, String str)
		throws IOException, UTFDataFormatException
	{
		int strlen = str.length();
		char[] chars = new char[strlen];
		str.getChars(0, strlen, chars, 0);

		// Every char takes at most 3 bytes, plus two leading bytes for the length.
		byte[] bytearr = new byte[strlen * 3 + 2];

		int c;
		int index = 2;
		for (int i = 0; i < strlen; i++)
		{
			c = chars[i];
			// NUL is left out of the one-byte range and written as two bytes, C0 80, so encoded
			// data never holds a zero byte.
			if ((c >= 0x0001) && (c <= 0x007F))
			{
				bytearr[index++] = (byte) c;
			}
			else if (c > 0x07FF)
			{
				bytearr[index++] = (byte) (0xE0 | ((c >> 12) & 0x0F));
				bytearr[index++] = (byte) (0x80 | ((c >> 6) & 0x3F));
				bytearr[index++] = (byte) (0x80 | ((c >> 0) & 0x3F));
			}
			else
			{
				bytearr[index++] = (byte) (0xC0 | ((c >> 6) & 0x1F));
				bytearr[index++] = (byte) (0x80 | ((c >> 0) & 0x3F));
			}
		}

		int utfByteLen = index - 2;
		// The length has to fit the two-byte prefix; the check comes after encoding because the
		// byte count is only known then.
		if (utfByteLen > 65535)
			throw new UTFDataFormatException();

		bytearr[0] = (byte) ((utfByteLen >>> 8) & 0xFF);
		bytearr[1] = (byte) ((utfByteLen >>> 0) & 0xFF);

		out.write(bytearr, 0, index);
		return index;

	}

	public static void writeInt(OutputStream out, int v) throws IOException {
		out.write(v >>> 24 & 0xFF);
		out.write(v >>> 16 & 0xFF);
		out.write(v >>> 8 & 0xFF);
		out.write(v & 0xFF);
	}

	public static int readInt(InputStream in) throws IOException {
		int ch1 = in.read();
		int ch2 = in.read();
		int ch3 = in.read();
		int ch4 = in.read();
		// Any -1 makes the OR negative, so a stream ending early gives EOFException and not a
		// partial value.
		if ((ch1 | ch2 | ch3 | ch4) < 0)
			throw new EOFException();
		return ( (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0));
	}

	public static void writeLong(OutputStream out, long v) throws IOException {
		out.write( (byte) (v >>> 56));
		out.write( (byte) (v >>> 48));
		out.write( (byte) (v >>> 40));
		out.write( (byte) (v >>> 32));
		out.write( (byte) (v >>> 24));
		out.write( (byte) (v >>> 16));
		out.write( (byte) (v >>> 8));
		out.write( (byte) (v >>> 0));
	}

	public static long readLong(InputStream in) throws IOException {
		byte[] readBuffer = new byte[8];
		// Short reads are not checked, so missing bytes read as zero and no EOFException is
		// thrown.
		read(in, readBuffer, 0, 8);
		// Only byte 0 is left signed so it carries the sign; the others are masked to 0..255.
		return ( ( (long) readBuffer[0] << 56) +
				 ( (long) (readBuffer[1] & 255) << 48) +
				 ( (long) (readBuffer[2] & 255) << 40) +
				 ( (long) (readBuffer[3] & 255) << 32) +
				 ( (long) (readBuffer[4] & 255) << 24) +
				 ( (readBuffer[5] & 255) << 16) +
				 ( (readBuffer[6] & 255) << 8) +
				 ( (readBuffer[7] & 255) << 0));
	}

	public static void writeOptionalUTF(ObjectOutput out, String s) throws IOException
	{
		boolean isNull = (s == null);
		// A leading 0 byte marks null, so null and the empty string stay distinct.
		out.writeByte(isNull ? 0 : 1);
		if (!isNull)
		{
			out.writeUTF(s);
		}
	}

	public static String readOptionalUTF(ObjectInput in) throws IOException
	{
		boolean isNull = (in.readByte() == 0);
		return isNull ? null : in.readUTF();
	}

	/**
	 * Tries to guess the encoding of the given stream
	 * from its possible BOM header. Depending on the
	 * encoding the hexadecimal representations
	 * of the binary values are:
	 * 	 
	 * 	UTF8:      EF BB BF
	 *  UTF16 LE:  FF FE (Little Endian)
	 *  UTF16 BE:  FE FF (Big Endian)
	 * 
	 * @param in		the stream to guess the encoding from
	 * 
	 * @return         name of encoding or <code>null</code>
	 *                 if encoding cannot be guessed.
	 * 
	 * @throws IOException
	 */
	public static String guessEncoding(InputStream in) throws IOException
	{
		// Without mark support the bytes could not be put back, so no guess is made.
		if (!in.markSupported())
			return null;

		// Three bytes is the longest BOM checked, so reset() below always works.
		in.mark(3);
		
		try
		{
			String encoding = null;
			// EOF reads as -1, which becomes 0xFF after the cast, so it only matches if the next
			// read makes FF FE.
			byte b = (byte)in.read();
			if (b == BOM_UTF8[0])
			{
				b = (byte)in.read();
				if (b == BOM_UTF8[1])
				{
					b = (byte)in.read();
					if (b == BOM_UTF8[2])
					{
						encoding = "UTF8";
					}
				}
			}
			else if (b == BOM_UTF16_LE[0])
			{
				b = (byte)in.read();
				if (b == BOM_UTF16_LE[1])
				{
					// Both UTF-16 BOMs give plain "UTF-16", which picks the byte order from the
					// BOM itself.
					encoding = "UTF-16";
				}
			}
			else if (b == BOM_UTF16_BE[0])
			{
				b = (byte)in.read();
				if (b == BOM_UTF16_BE[1])
				{
					encoding = "UTF-16";
				}
			}

			return encoding;
		}
		finally
		{
			// The stream always goes back to its start, so the caller reads the BOM again and must
			// skip it if needed.
			in.reset();
		}
	}
}
