package com.soltatra.common.util.xml;

import java.io.IOException;

/**
 * Abstract base class that implements {@link XmlElementParser}.  Actually, implements {@link
 * #read(XmlInputContext)}, and delegates the calls to smaller methods.
 */
public abstract class AbstractXmlElementParser
        implements XmlElementParser, XmlConstants {

    protected final XmlElementName m_element;
    private final Class m_targetClass;

    protected AbstractXmlElementParser(XmlElementName element,
                                       Class targetClass) {
        assert element != null;
        assert targetClass != null;
        m_element = element;
        m_targetClass = targetClass;
    }

    public Object read(XmlInputContext in)
            throws XmlException, IOException {
        assert in != null;
        assert in.detectElementStart(m_element);

        // The ID is read and checked for duplicates before the instance is created, so a repeated
        // id fails before any subclass code runs.
        String identity = getIdentityAttribute(in);
        Object object = createInstanceAndReadAttributes(in);
        // Attributes must be read before the start tag is skipped; after this call they are no
        // longer available.
        in.skipElementStart(m_element);
        readBody(in, object);
        in.skipElementEnd(m_element);

        // The object registered under the id is the one returned here, which may differ from the
        // one built by createInstance.
        object = finishObject(in, object);

        // Registration happens last, so the object is not findable by id while its own body is
        // parsed.
        identifyObject(identity, object, in);

        return object;
    }

    /**
     * Objects without an id attribute are never registered and cannot be referenced by refid.
     */
    protected void identifyObject(String identity, Object object,
                                  XmlInputContext in) throws XmlException {
        if (identity != null)
            in.identifyObject(identity, object);
    }

    public final XmlElementName getXmlElement() {
        return m_element;
    }

    public final Class getTargetClass() {
        return m_targetClass;
    }

    /**
     * Parses the element's body.
     * <p/>
     * Attributes have already been read by {@link #createInstanceAndReadAttributes}, and the
     * start tag has already been skipped.  The <code>obj</code> parameter is the object returned
     * from a call to {@link #createInstanceAndReadAttributes}.  This object is <b>not</b> in the
     * {@link XmlInputContext}'s set of known objects.
     * <p/>
     * The default implementation does nothing.
     */
    protected void readBody(XmlInputContext in, Object obj)
            throws XmlException, IOException {
        assert in != null;
        assert obj != null;
    }

    /**
     * Returns an instance of the object to be read.
     * <p/>
     * Subclasses may override this method, allowing the {@link AbstractXmlElementParser} to
     * instantiate objects without knowing their actual class.
     * <p/>
     * It is legal to return objects in an uninitialized state, since initalization will take place
     * in <code>readAttributes</code>, <code>readBody</code>, and <code>finishObject</code>.  This
     * may be necessary if the object's initialization depends on attributes held in the input
     * stream.
     * <p/>
     * The default implementation calls <code>newInstance()</code> on the target class, and throws
     * an <code>XmlException</code> if instantiation fails.
     */
    protected Object createInstance(XmlInputContext in) throws XmlException {
        try {
            // Requires a public no-argument constructor on the target class.
            return m_targetClass.newInstance();
        }
        catch (Exception e) {
            // The message is the class name, a colon and the cause's message, for example
            // "Foo:null" when the cause has no message.
            throw new XmlException(
                    m_targetClass.getName() + ':' + e.getMessage(), e);
        }
    }

    /**
     * Calls <code>createInstance</code> and <code>readAttributes</code> in order.
     */
    protected Object createInstanceAndReadAttributes(XmlInputContext in)
            throws XmlException {
        assert in != null;
        Object obj = createInstance(in);
        readAttributes(in, obj);
        return obj;
    }

    /**
     * Returns the ID attribute, or null if there is none.
     * <p/>
     * Searches for attribute <code>id</code>, making sure it's not a duplicate.  If the ID is a
     * duplicate, throws an <code>XmlDuplicateIdException</code>.
     */
    protected final String getIdentityAttribute(
            XmlInputContext in) throws XmlException {
        assert in != null;

        // An absent id attribute is allowed and yields null rather than an error.
        if (!in.attributeExists(ID_ATTRIBUTE))
            return null;

        String id = in.getStringAttribute(ID_ATTRIBUTE);

        // Only objects already registered count, so an id reused by an enclosing element still
        // being parsed is not caught here.
        if (in.findObjectWithIdentifier(id) != null) // Check for duplicate
            throw new XmlDuplicateIdException(in.getLineNumber(), id);
        else
            return id;
    }

    /**
     * Hook that allows subclasses to return a different object, after the body is parsed.
     * <p/>
     * Returns back the value of the <code>obj</code> parameter, unless the subclass overrides this.
     * Note that the object is not in the {@link XmlInputContext}'s set of known objects until
     * (possibly) after this method returns.
     */
    protected Object finishObject(XmlInputContext in, Object obj)
            throws XmlException {
        assert in != null;
        assert obj != null;
        return obj;
    }

    /**
     * Reads the attributes.
     * <p/>
     * Objects are not in the {@link XmlInputContext}'s set of known objects here.  Don't try to
     * parse child elements here; the start tag has not been skipped yet.
     * <p/>
     * The default implementation does nothing.
     */
    protected void readAttributes(XmlInputContext in, Object obj)
            throws XmlException {
    }

    /**
     * Parses an optional <code>Description</code> child element, handling detecting whether or not
     * there is a description and invoking {@link XmlInputContext#parseStringElement}.  Returns
     * the string that was parsed, or null if there is no description.
     */
    protected String parseDescription(
            XmlInputContext in) throws XmlException, IOException {
        // Returns null when the next element is not Description, leaving the stream where it was.
        return in.detectElementStart(DESCRIPTION_ELEMENT) ?
                in.parseStringElement(DESCRIPTION_ELEMENT) : null;
    }
}
