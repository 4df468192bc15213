package com.soltatra.common.util;

import java.io.InputStream;

/**
 * An input stream that reads directly from a shared byte array without
 * copying it.
 */
public class SharedByteArrayInputStream
        extends InputStream
{
    /**
     * Creates a byte array input buffer over the given range of <code>buf</code>,
     * clipped to the length of <code>buf</code>.
     *
     * @param buf byte[]
     * @param offset int
     * @param length int
     */
    public SharedByteArrayInputStream(final byte[] buf,
                                final int offset,
                                final int length)
    {
        super();
        m_buffer = buf;
        m_pos = offset;
        final int capacity = buf.length;
        // The end is clipped to the array length; for example offset 8 with length 10 on a 12-byte
        // array reads up to index 12, giving 4 bytes.
        int count = offset + length;
        if (count > capacity)
        {
            count = capacity;
        }
        m_count = count;
        // The initial mark is the start offset, so reset before any mark returns to it rather than
        // to 0.
        m_mark = offset;
        m_start = offset;
    }

    /**
     * Creates a byte array input buffer from 0 to the length of <code>buf</code>
     * @param buf byte[]
     */
    public SharedByteArrayInputStream(final byte[] buf)
    {
        super();
        m_buffer = buf;
        m_count = buf.length;
        m_pos = 0;
        m_mark = 0;
        m_start = 0;
    }

    public int available()
    {
        return m_count - m_pos;
    }

    /**
     * Does nothing; the shared array stays readable after close.
     */
    public void close()
    {
    }

    /**
     * The read-ahead limit is ignored because the whole array stays available.
     */
    public void mark(final int readAheadLimit)
    {
        m_mark = m_pos;
    }

    public boolean markSupported()
    {
        return true;
    }

    public int read(final byte[] b)
    {
        return read(b, 0, b.length);
    }

    public int read(final byte[] b, final int off, final int len)
    {
        if (len <= 0)
        {
            return 0;
        }
        final int pos = m_pos;
        // Bytes left; a zero or negative count means end of stream.
        final int count = m_count - pos;
        if (count <= 0)
        {
            return -1;
        }
        int blen = len;
        if (blen > count)
        {
            blen = count;
        }
        final byte[] buffer = m_buffer;

        System.arraycopy(buffer, pos, b, off, blen);
        m_pos += blen;
        return blen;
    }

    public void reset()
    {
        m_pos = m_mark;
    }

    public long skip(long skipIn)
    {
        // Clipped so the position never passes the end; negative skips return 0 without moving.
        if (skipIn > m_count - m_pos)
        {
            skipIn = m_count - m_pos;
        }
        if (skipIn < 0)
        {
            return 0;
        }
        m_pos += skipIn;
        return skipIn;
    }

    public int getStart()
    {
        return m_start;
    }

    /**
     * Returns the end position, not the number of bytes after the start offset.
     */
    public int size()
    {
        return m_count;
    }

    /**
     * Returns the backing array itself; writes to it change what this stream reads.
     */
    public byte[] referenceByteArray()
    {
        return m_buffer;
    }

    private int m_start;
    private int m_pos;
    private int m_count;
    private int m_mark;
    private byte[] m_buffer;

    @Override
    public int read()
    {
        // Masked to 0..255 so a byte value of -1 is not mistaken for end of stream.
        return (m_pos < m_count) ? (m_buffer[(m_pos++)] & 0xFF) : -1;
    }
}
