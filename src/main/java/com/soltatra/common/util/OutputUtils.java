package com.soltatra.common.util;

import java.io.PrintStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

/**
 * Utility class containing various handy output routines
 */
public class OutputUtils
{
    /**
     * Converts a long value representing a time stamp into a readable string.
     *
     * @param timeStamp A time stamp in milliseconds since 1/1/1970 UTC
     * @return Readable string representing the time stamp
     */
    public static String formatTimestamp(long timeStamp)
    {
        final String formattedTimestamp;

        // SimpleDateFormat is not thread safe, so every use of the shared instance is done under
        // its lock.
        assert(timeStamp >= 0);
        synchronized (TIMESTAMP_FORMAT)
        {
            // Appends the raw millisecond value so the exact stamp survives the formatting in the
            // local time zone.
            formattedTimestamp = TIMESTAMP_FORMAT.format(new Date(timeStamp)) + " (" + timeStamp + ")";
        }
        return formattedTimestamp;
    }

    /**
     * Converts a long value representing a time duration into a readable string.
     *
     * @param duration A time duration in milliseconds
     * @return Readable string representing the duration
     */
    public static String formatDuration(long duration)
    {
        final String formattedDuration;

        assert(duration >= 0);
        // Below one second the raw count is shown; 1500 prints as "1.500 seconds" through the
        // shared DecimalFormat.
        if (duration < 1000)
        {
            formattedDuration = duration + " milliseconds";
        }
        else
        {
            // DecimalFormat is not thread safe, so the shared instance is used only under its
            // lock.
            synchronized (DECIMAL_FORMAT)
            {
                formattedDuration = DECIMAL_FORMAT.format((double)duration / 1000) + " seconds";
            }
        }
        return formattedDuration;
    }

    /**
     * Converts an exception into a string suitable for logging.
     *
     * @param ex What to format. Must not be null.
     * @return A formatted string suitable for writing into the log
     */
    public static String formatException(Throwable ex)
    {
        assert(ex != null);

        return ex.getClass().getName() + ": " + ex.getLocalizedMessage();
    }

    public static void dumpProperties(PrintStream out, Properties props)
    {
        assert(out != null);
        assert(props != null);

        // The TreeSet sorts the "key=value" lines so the dump order is stable regardless of hash
        // order; keys must be Strings or the cast fails.
        Set set = new TreeSet();

        for (Enumeration i = props.keys(); i.hasMoreElements();)
        {
            String s = (String) i.nextElement();
            set.add(s + "=" + props.getProperty(s));
        }

        for (Iterator iter = set.iterator(); iter.hasNext();)
        {
            out.println(iter.next());
        }
    }

    /**
     * Prints the title and then one line per element, each prefixed with prepend.
     */
    protected static final void
    dumpCollection(
        PrintStream         out,
        String              title,
        String              prepend,
        Collection          collection)
    {
        assert(out != null);
        assert(title != null);
        assert(prepend != null);
        assert(collection != null);

        out.println(title);

        Iterator it = collection.iterator();
        while(it.hasNext())
        {
            Object o = it.next();
            out.println(prepend + o);
        }
    }

    private static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat(
        "yyyy/MM/dd HH:mm:ss.SSS");
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat(
        "0.000");
}
