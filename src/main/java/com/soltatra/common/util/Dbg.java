/*
 * Prints debug traces to standard output, switched by system properties read once when the class
 * loads. The trace methods print only when TRACE is on. They build the text, prefixed with the
 * context's class name when one is given, and pass it to writeln, which adds a time-and-thread
 * prefix when VERBOSE is on and then flushes.
 */
package com.soltatra.common.util;

import com.soltatra.common.time.Time;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Dbg {
    /**
     * Boolean.getBoolean is true only if the property equals true, ignoring case.
     */
    public static final boolean TRACE = Boolean.getBoolean("com.soltatra.trace");

    public static final boolean VERBOSE = Boolean.getBoolean("com.soltatra.debug.verbose");

    /**
     * Unlike the other flags, TESTING is on when the property is present with any value.
     */
    public static final boolean TESTING = (System.getProperty("unittests.test") != null);
    public static final boolean INTELLIJ_TESTING = Boolean.getBoolean("unittests.intellij");

    public static void trace(String msg) {
        if (TRACE) {
            writeln(System.out, msg);
        }
    }

    public static void trace(Throwable cause) {
        if (TRACE) {
            writeln(System.out, toString(cause));
        }
    }

    public static void trace(Object ctx, String msg) {
        if (TRACE) {
            writeln(System.out, toString(ctx, msg));
        }
    }

    public static void trace(Object ctx, Throwable cause) {
        if (TRACE) {
            writeln(System.out, toString(ctx, cause));
        }
    }

    protected static void write(PrintStream out, String msg) {
        // write prints without a newline and, unlike writeln, does not flush.
        if (VERBOSE)
            out.print(getVerbosePrefix() + msg);
        else
            out.print(msg);
    }

    protected static void writeln(PrintStream out, String msg) {
        if (VERBOSE)
            out.println(getVerbosePrefix() + msg);
        else
            out.println(msg);
        out.flush();
    }

    public static String getVerbosePrefix() {
        // timeToString already wraps the time in brackets, so the prefix reads [[time],threadName]
        // followed by a space.
        return '[' + timeToString(Time.now()) + ',' + Thread.currentThread().getName()
                + "] ";
    }

    private static SimpleDateFormat ms_fmt = new SimpleDateFormat("[yyyyMMdd-HH:mm:ss.SSS]");

    /**
     * Synchronized because the shared SimpleDateFormat is not thread-safe; when is passed to Date
     * as milliseconds since the epoch.
     */
    public static synchronized String timeToString(long when) {
        return ms_fmt.format(new Date(when));
    }

    // -----------------------------------------------------------------------
    // toString
    // -----------------------------------------------------------------------
    private static String toString(Object ctx, Throwable cause) {
        // With a context this gives ClassName/, then the exception's text, a newline and the text
        // StackTrace.asString returns.
        return ((ctx != null) ? (nameof(ctx) + '/') : "") + toString(cause);
    }

    private static String toString(Object ctx, String msg) {
        return ((ctx != null) ? (nameof(ctx) + ": ") : "") + msg;
    }

    private static String toString(Throwable cause) {
        return cause + "\n" + StackTrace.asString(cause);
    }

    private static String nameof(Object obj) {
        // A Class argument is named directly, so trace(Foo.class, msg) and trace(aFoo, msg) get
        // the same label.
        return (obj instanceof Class) ? ((Class) obj).getName() : obj.getClass().getName();
    }

}
