package com.soltatra.checker.accessor;

import com.soltatra.checker.app.AccessorResultType;

/**
 * A single way of collecting data from an ESX host, with its name, duration and final result
 * recorded for reporting.
 */
public interface Accessor {
    /**
     * @return The accessor's name
     */
    String getName();

    /**
     * Collect data from the ESX Host.
     *
     * @throws Exception If an error occurs during access.
     */
    void access() throws Exception;

    /**
     * @return The duration of the access operation.
     */
    long computeDuration();

    /**
     * @return The status when this accessor returned.
     */
    AccessorResultType getResult();
}
