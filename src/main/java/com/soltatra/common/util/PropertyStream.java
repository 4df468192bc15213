/*
 * Writes nested, parenthesized name/value lines to a PrintStream: begin opens a group and indents
 * deeper, property writes one indented pair, and end closes the group one level out. Indentation
 * is kept in a static map keyed by stream, so all instances writing to the same stream share one
 * level, and begin and end calls must be balanced across them. Each call flushes the stream.
 */
package com.soltatra.common.util;

import java.io.PrintStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Use PropertyStream to serialize an object in a declarative style.<p/>
 *
 * <pre>
 * new PropertyStream(System.out) {
 *    {
 *        begin("PoorDombo");
 *        property("toString", ConditionManager.getInstance().conditionDumpToString());
 *        end();
 *    }
 * };
 * </pre>
 */
public class
PropertyStream
{
    static class
    Entry
    {
        public Entry() {}

        int
        m_nTabLevel = 0;
    }

    public
    PropertyStream(
        PrintStream         stream)
    {
        m_stream = stream;

        synchronized (sm_map)
        {
            // Creating an entry only when none exists lets a second instance on the same stream
            // continue at the current level; holding the lock makes the check and the put atomic.
            final Entry o = (Entry) sm_map.get(stream);
            if (o == null) sm_map.put(stream, new Entry());
        }
    }


    public
    PropertyStream()
    {
        this(System.out);
    }

    public void
    begin(
        Object      dump)
    {
        begin(dump.getClass().getName());
    }

    public void
    begin(
        String      sName)
    {
        indent();
        m_stream.print('(');
        m_stream.print(sName);
        m_stream.println();
        m_stream.flush();

        incrementIndent();
    }

    public void
    property(
        String      sName,
        Object      value)
    {
        property(sName, safeToString(value));
    }

    public void
    property(
        String      sName,
        double      value)
    {
        property(sName, String.valueOf(value));
    }

    public void
    property(
        String      sName,
        long        value)
    {
        property(sName, String.valueOf(value));
    }

    public void
    property(
        String      sName,
        String      value)
    {
        indent();
        m_stream.print('(');
        m_stream.print(sName);
        m_stream.print(", ");
        m_stream.print(value);
        m_stream.print(')');
        m_stream.println();
        m_stream.flush();
    }

    public void
    end()
    {
        // Decrementing before indenting aligns the ")" with its opening line; from level 0,
        // begin("A") prints "(A" unindented, a property gets 3 spaces, and end prints ")"
        // unindented again.
        decrementIndent();

        indent();
        m_stream.print(')');
        m_stream.println();
        m_stream.flush();
    }

    protected Entry
    getEntry()
    {
        // The constructor adds an entry for every stream it is given, so a missing entry means
        // sm_map was changed elsewhere.
        Entry entry = (Entry) sm_map.get(m_stream);
        if (entry == null)
            throw new IllegalStateException();
        return entry;
    }

    protected void indent()
    {
        Entry entry = getEntry();
        // If end calls outnumber begin calls, the level goes negative and the loop prints no
        // spaces.
        int nIndent = entry.m_nTabLevel * TABSIZE;
        while (--nIndent >= 0) m_stream.print(' ');
    }

    protected void
    incrementIndent()
    {
        Entry entry = getEntry();
        entry.m_nTabLevel += 1;
    }

    protected void
    decrementIndent()
    {
        Entry entry = getEntry();
        entry.m_nTabLevel -= 1;
    }

    protected static String safeToString(Object o)
    {
        return (o == null) ? "null" : o.toString();
    }

    private PrintStream        m_stream;

    protected static final
        int TABSIZE = 3;

    // Indentation state per output stream
    protected static Map
        sm_map = Collections.synchronizedMap(new HashMap());
}
