package com.soltatra.common.util.xml;

import com.soltatra.common.util.ArrayUtil;
import com.soltatra.common.util.ResourceManager;

/**
 * Base checked exception for XML reading and writing.  Messages may be given directly or looked
 * up as resource keys through the {@link ResourceManager}.
 *
 * @see ResourceManager
 */
public class XmlException extends Exception {
    public XmlException(String message) {
        super(message);
        assert message != null;
    }

    public XmlException(String key, Object[] args) {
        // A null argument array is replaced by an empty one so the lookup never receives null.
        this(ResourceManager.getInstance().getSafeString(key,
                (args == null)
                        ? ArrayUtil.EMPTY_OBJECTS
                        : args));
    }

    public XmlException(String message, Throwable cause) {
        super(message, cause);
        assert message != null;
    }

    public static XmlException asXmlException(Exception e) {
        // Existing XmlExceptions pass through unchanged, so their subtype and message are kept.
        if (e instanceof XmlException)
            return (XmlException) e;
        else
            return new XmlWrappedException(e);
    }

    public XmlLineOrientedException convertToLineOrientedException(int line) {
        // Copies message and cause but not the concrete subtype.
        return new XmlLineOrientedException(getMessage(), getCause(), line);
    }
}
