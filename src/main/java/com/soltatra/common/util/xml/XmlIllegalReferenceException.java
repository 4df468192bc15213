/*
 * Reports a refid that resolves to no known object, with one key per form:
 * error.xml.illegalReference.0 takes only the refid, while error.xml.illegalReference.1 also takes
 * the attribute, passed as the XmlName object itself rather than its getName string.
 */
package com.soltatra.common.util.xml;

import com.soltatra.common.util.ResourceManager;

/**
 * Thrown when a reference id cannot be located.
 */
public class XmlIllegalReferenceException extends XmlLineOrientedException {
    public XmlIllegalReferenceException(int lineNumber, String refid) {
        super(ResourceManager.getInstance().getSafeString("error.xml.illegalReference.0", new String[]{refid}), lineNumber);
        assert refid != null;
    }

    public XmlIllegalReferenceException(int lineNumber, XmlName attribute,
                                        String refid) {
        super(ResourceManager.getInstance().getSafeString("error.xml.illegalReference.1", new Object[]{attribute, refid}), lineNumber);
        assert attribute != null;
        assert refid != null;
    }
}
