package com.soltatra.common.time;

/**
 * The one clock the program reads.
 */
public class Time
{
    private Time()
    {
    }

    /**
     * @return the current time in milliseconds since the epoch
     */
    public static long now()
    {
        // Wall-clock time, so it can step back or jump when the system clock is set.
        return System.currentTimeMillis();
    }
}
