package com.soltatra.common.util.xml;

import java.io.IOException;

/**
 * Interface for all XML serializers. An XmlElementGenerator knows how to generate xml for a single
 * object (possibly recursively).
 */
public interface XmlElementGenerator {

    /**
     * Write the object to an {@link com.soltatra.common.util.xml.XmlOutputContext}.
     *
     * @param out the <code>XmlOutputContext</code> to write the object to.
     * @param obj the object to write.
     */
    public void write(XmlOutputContext out, Object obj)
            throws XmlException, IOException;

    /**
     * Write the start element of the object to an {@link com.soltatra.common.util.xml.XmlOutputContext}.
     *
     * @param out the <code>XmlOutputContext</code> to write the object to.
     * @param obj the object to write.
     */
    public void writeStart(XmlOutputContext out, Object obj)
            throws XmlException, IOException;

    /**
     * Write the end element of the object to an {@link com.soltatra.common.util.xml.XmlOutputContext}.
     *
     * @param out the <code>XmlOutputContext</code> to write the object to.
     * @param obj the object to write.
     */
    public void writeEnd(XmlOutputContext out, Object obj)
            throws XmlException, IOException;

    /**
     * Return this generator's target class.
     */
    public Class getTargetClass();

    /**
     * Return the name of the element this generator writes.
     */
    public XmlElementName getElementName();

}
