package com.soltatra.ipdevice;

import com.soltatra.common.util.Dbg;
import com.soltatra.space.core.SpaceException;

/**
 * Represents a means of communicating with an external program.
 */
public abstract class ExternalChannel {
    /**
     * Set the desired timeout for read calls.
     */
    public abstract void setReadTimeout(long ms);

    /**
     * Close the transport.
     */
    public abstract void close() throws SpaceException;

    /**
     * Read data from the transport.
     */
    public abstract String[] read() throws SpaceException;

    /** Read a line from the transport. */
    public abstract String readLine() throws SpaceException;

    /** Write data onto the transport. */
    public abstract void write(String text, boolean expectPrompt)
            throws SpaceException;

    /* Tracing stuff... */

    private TraceWriter m_writer;

    public TraceWriter getTraceWriter() {return m_writer;}
    public void setTraceWriter(TraceWriter w) {m_writer = w;}

    /**
     * Output goes to the trace writer when one is set. Otherwise it goes to debug tracing, and
     * only when that is enabled.
     */
    public void traceRead(String s) {
        // Read once into a local so a concurrent setTraceWriter(null) cannot cause a null
        // dereference between the check and the use.
        TraceWriter writer = m_writer;
        if (writer != null) {
            writer.writeStart("recv: ");
            writer.write(s);
            writer.write("\n");
        } else if (Dbg.TRACE) Dbg.trace("-----recv: " + s + '\n');
    }

    public void traceWrite(String s) {
        TraceWriter writer = m_writer;
        if (writer != null) {
            writer.writeStart("send: ");
            writer.write(s);
            // A newline is added only when the text does not already end with one. An empty string
            // gets the prefix and no newline.
            if (s.length() > 0 && s.charAt(s.length()-1) != '\n')
                writer.write("\n");
        } else if (Dbg.TRACE) {
            String sLine = "send: " + s;
            // The "send: " prefix makes sLine non-empty, so charAt is always in range, even when s
            // is empty.
            if (sLine.charAt(sLine.length()-1) != '\n')
                sLine += '\n';
            Dbg.trace("-----" + sLine);
        }
    }
}
