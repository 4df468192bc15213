package com.soltatra.common.util.xml;

import com.soltatra.common.collections.CollectionTools;

import java.util.Map;

/**
 * Default xml format.
 * <p/>
 * All parsers are stored in a Map. A parser can be found by calling <code>
 * getParserForElement </code>.
 */
public class AbstractXmlInputFormat implements XmlInputFormat {
    /**
     * Keyed by element name; a later parser for the same name replaces the earlier one.
     */
    private final Map m_parsers = CollectionTools.createMap();

    /**
     * Adds an element parser which handles a specific element.
     */
    public final void addParser(XmlElementParser parser) {
        assert parser != null;

        XmlElementName xmlElementName = parser.getXmlElement();
        assert xmlElementName != null;

        // The key is rebuilt from the plain name, so a namespaced element name is registered
        // without its namespace.
        XmlElementName key = new XmlElementName(xmlElementName.getName());
        assert key != null;

        m_parsers.put(key, parser);
    }

    /**
     * Returns a parser which handles a specific element, or null if none is registered.
     */
    public XmlElementParser getParserForElement(XmlElementName element)
            throws XmlNoParserForElementException {
        // Lookups must use a name equal to the stored key, which always has an empty namespace.
        return (XmlElementParser) m_parsers.get(element);
    }

    public Map getParsers() {
        // Returns the live map, so changes made by callers affect parser lookup.
        return m_parsers;
    }
}
