/*
 * Lists the states an accessor can report, from unknown through finished or unavailable. Each
 * state pairs a numeric id with a display name, which CommandLineListener prints when an accessor
 * changes state or ends.
 */
package com.soltatra.checker.app;

public enum AccessorResultType {
    
    UNKNOWN(0, "Unknown"),
    NOT_STARTED(1, "NotStarted"),
    IN_PROCESS(2, "InProcess"),
    FINISHED_SUCCESSFULLY(3, "FinishedSuccessfully"),
    NOT_SUPPORTED(4, "NotSupported"),
    UNAVAILABLE(5, "Unavailable"),
    FINISHED_WITH_ERROR(6, "FinishedWithError"),
    NOT_NEEDED(7, "NotNeeded");

    /**
     * Ids run from 0 to 7 in declaration order; getId returns this stored value, not ordinal().
     */
    private final int m_id;
    private final String m_name;
    
    AccessorResultType(final int id, final String name) {
        m_id = id;
        m_name = name;
    }

    /**
     * @return Returns the m_id.
     */
    public int getId() {
        return m_id;
    }

    /**
     * @return Returns the m_name.
     */
    public String getName() {
        return m_name;
    }
}
