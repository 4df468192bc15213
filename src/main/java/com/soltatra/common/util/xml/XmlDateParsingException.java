/*
 * Reports a date that failed to parse, keeping the ParseException as the cause and putting its
 * message, with the line number, into the localized text.
 */
package com.soltatra.common.util.xml;

import com.soltatra.common.util.ResourceManager;

import java.text.ParseException;

/**
 * Thrown when parsing a date from XML fails.
 */
public class XmlDateParsingException extends XmlLineOrientedException {
    public XmlDateParsingException(int lineNumber, ParseException cause) {
        super(ResourceManager.getInstance().getSafeString("error.xml.dateParser", new String[]{cause.getMessage()}), cause, lineNumber);
        assert cause != null;
    }
}
