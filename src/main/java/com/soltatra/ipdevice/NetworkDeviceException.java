package com.soltatra.ipdevice;

import com.soltatra.common.util.ResourceManager;
import com.soltatra.common.util.StringUtil;
import com.soltatra.space.core.SpaceException;

import java.util.ArrayList;
import java.util.Set;

/**
 * A {@link SpaceException} for network device failures that keeps its
 * resource key.
 */
public class NetworkDeviceException extends SpaceException
{
    public NetworkDeviceException(Throwable detail, String key, Object[] args)
    {
        super(detail, key, args);
        m_key = key;
    }

    public NetworkDeviceException(Throwable detail)
    {
        super(detail);
    }
    public NetworkDeviceException(String key, Object[] args)
    {
        super(key, args);
        m_key = key;
    }

    public NetworkDeviceException(String key)
    {
        super(key);
        m_key = key;
    }

    /**
     * Stays null when the exception was built from a Throwable alone.
     */
    volatile String m_key;

    public String getKey()
    {
        return m_key;
    }

    /**
     * Return the last n lines of text from a string.
     */
    static public String lastLines(CharSequence in, int lineLimit)
    {
        ArrayList lines = new ArrayList();

        StringUtil.splitStringEOL(lines, in);

        int first = lines.size() - lineLimit;
        if (first < 0) {
            first = 0;
        }
        StringBuffer sb = new StringBuffer();
        if (first != 0) {
            sb.append(ResourceManager.getInstance().getSafeString("loginTest.stringTrimmed"));
        }

        for (int i = first; i < lines.size(); i++) {
            sb.append(lines.get(i));
            sb.append('\n');
        }

        return sb.toString();
    }

    /**
     * Appends to <code>sb</code> a compact summary message.
     *
     * @param sb the buffer to append to
     * @param dupeSet a set of already generated message, duplicated messages
     * will not be added to sb.
     *
     */
    public void addSummaryMessage(StringBuffer sb, Set dupeSet)
    {
        StringBuffer message = new StringBuffer();
        message.append(super.getBasicMessage()); // bypass our override
        if (m_addendum != null) {
            message.append('\n').append(lastLines(getAddendum(), 8));
        }

        String toAppend = message.toString();
        if (!dupeSet.contains(toAppend))
        {
            sb.append(toAppend);
            sb.append("\n");
            dupeSet.add(toAppend);
        }
    }

    /**
     * No stack trace is printed for this exception.
     */
    public boolean shouldPrintStackTrace()
    {
        return false;
    }

    /**
     * Output cause of this exception if present.
     */
    public String getAddendum() {
        StringBuffer sb = new StringBuffer();
        // The cause is listed ahead of the addendum from the superclass.
        if (getCause() != null) {
            sb.append("Caused by: ");
            sb.append(getCause().toString());
            sb.append("\n");
        }
        sb.append(super.getAddendum());
        return sb.toString();
    }
}
