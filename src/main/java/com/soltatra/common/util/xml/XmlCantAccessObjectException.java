package com.soltatra.common.util.xml;

import com.soltatra.common.util.ResourceManager;

/**
 * Thrown when an exception occurs while trying to access an object.
 */
public class XmlCantAccessObjectException extends XmlException {
    public XmlCantAccessObjectException(Exception cause) {
        // The cause's message is read before the assert, so a null cause throws
        // NullPointerException first.
        super(ResourceManager.getInstance().getSafeString("error.xml.canAccessObject", new String[]{cause.getMessage()}), cause);
        assert cause != null;
    }
}
