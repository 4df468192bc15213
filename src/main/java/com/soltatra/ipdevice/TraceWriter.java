package com.soltatra.ipdevice;

import java.io.IOException;
import java.io.StringWriter;

/**
 * The Class TraceWriter writes text to a string as well as to std out
 */
public class TraceWriter extends StringWriter {
    
    /** debugging number space */
    static int m_index = 0;
    
    /** The id of this writer, used to tag trace output */
    int m_id = m_index++;

    /** Controls if the trace should be printed to the output stream */
    public final static boolean TRACE = Boolean.getBoolean("com.soltatra.scripting.debug");
    
    /*
     * (non-Javadoc)
     * 
     * @see java.io.Writer#write(char[], int, int)
     */
    public void write(char[] cbuf, int off, int len) {
        // The text is always kept in the buffer; echoing to stdout only happens when the scripting
        // debug property is set at class load.
        super.write(cbuf, off, len);
        if (TRACE) {
            System.out.print(new String(cbuf, off, len));
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.io.StringWriter#write(int)
     */
    public void write(int c) {
        super.write(c);
        if (TRACE) {
            // The cast prints only the low 16 bits of c, matching what StringWriter stores.
            System.out.print((char) c);
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.io.StringWriter#write(char[])
     */
    public void write(char[] cbuf) throws IOException {
        // The ranged write of StringWriter itself, as this class's own would echo the text too.
        super.write(cbuf, 0, cbuf.length);
        if (TRACE) {
            System.out.print(cbuf);
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.io.StringWriter#write(java.lang.String)
     */
    public void write(String str) {
        super.write(str);
        if (TRACE) {
            System.out.print(str);
        }
    }
    
    /**
     * Writes the string, prefixing the trace output with this writer's id.
     */
    public void writeStart(String str) {
        super.write(str);
        if (TRACE) {
            // Only the echoed copy carries the id prefix; the buffered text is exactly str.
            System.out.print("" + m_id + ": " + str);
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.io.StringWriter#write(java.lang.String, int, int)
     */
    public void write(String str, int off, int len) {
        super.write(str, off, len);
        if (TRACE) {
            System.out.print(str.substring(off, off + len));
        }
    }
    
    
}
