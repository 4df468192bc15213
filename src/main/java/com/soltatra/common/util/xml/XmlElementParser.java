package com.soltatra.common.util.xml;

import java.io.IOException;

/**
 * Interface for all XML parsers.  An <code>XmlElementParser</code> knows how to parse a particular
 * element and how to translate it into a corresponding Java object.
 */
public interface XmlElementParser {
    /**
     * Parse the next element from the reader, starting at the current point in the input stream.
     * The <code>XmlElementParser</code> must know how to turn its element into a Java object
     * (which might be dependent on <code>XmlInputContext</code> data, hence the parameter).
     *
     * @param in the <code>XmlInputContext</code> to read the object from.
     * @return the object that this <code>XmlElementParser</code> represents.
     */
    public Object read(XmlInputContext in)
            throws XmlException, IOException;

    /**
     * Return the {@link XmlElementName} handled by this {@link XmlElementParser}
     */
    public XmlElementName getXmlElement();

    /**
     * Return the Class this XmlElementParser creates.
     */
    public Class getTargetClass();

}
