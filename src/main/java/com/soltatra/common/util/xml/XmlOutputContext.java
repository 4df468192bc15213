/*
 * Serializes objects to XML through an xmlpull serializer that writes to the caller's writer. For
 * each object, the output format supplies a generator by runtime class, and this context is passed
 * back to that generator for writing. Elements, attributes and text pass through the filter chosen
 * for the current target, and a counter of rejected elements suppresses everything nested inside
 * them. Objects can be given string identifiers and queued as pending under an owner, to be
 * written when finish is called for that owner. A named object store lets generators share state
 * during one output run.
 */
package com.soltatra.common.util.xml;

import com.soltatra.common.collections.CollectionTools;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class XmlOutputContext {

    /**
     * Shared pattern for date elements; writeDateElement formats with a clone of it rather than
     * with this instance.
     */
    public static final DateFormat XML_DATE_FORMAT = new SimpleDateFormat( "yyyy/MM/dd HH:mm:ss.S Z" );

    private final XmlSerializer m_output;
    /**
     * The writer the serializer writes to, kept so writeRawXml can write unescaped text straight
     * to it.
     */
    private final Writer m_rawOutput;
    private final XmlOutputFormat m_format;
    /**
     * Maps the key returned by getIdentifierKey to its "ID" string.
     */
    private final Map m_identifiers = CollectionTools.createMap();
    /**
     * Last number used for an identifier; starting at -1 makes the first identifier "ID0".
     */
    private long m_highestIdentifier = -1l;
    private final Map m_storedObjects = CollectionTools.createMap();
    private Object m_target = null;
    private final XmlFilterManager m_filterManager = new XmlFilterManager();
    /**
     * Maps each owner to the list of objects addPending queued for it; the lists stay in the map
     * after writePending empties them.
     */
    private final Map m_pending = CollectionTools.createMap();
    /**
     * Depth of open elements the current filter rejected; while it is above zero, no start or end
     * tags, attributes or text are written.
     */
    private int m_ignoreElementCount = 0;

    /**
     * Gives the object an identifier and queues it under the owner. Nothing happens when either is
     * null, or when the object already has an identifier, whether from an earlier addPending or
     * from getIdentifier, so each object is queued at most once.
     */
    public void addPending( Object object, Object owner ) throws XmlException {
        if ( owner == null ) {
            return;
        }
        if ( object == null ) {
            return;
        }

        if ( hasIdentifier( object ) ) {
            // already added as pending object
            return;
        }

        // create identifier for object
        createIdentifier( object );

        // add object to list for owner
        List pending = (List) m_pending.get( owner );
        if ( pending == null ) {
            pending = new ArrayList();
            m_pending.put( owner, pending );
        }
        pending.add( object );
    }

    /**
     * Writes the owner's queued objects in the order they were added, each through its generator,
     * then empties the list so a second call writes nothing.
     */
    private void writePending( Object owner ) throws XmlException, IOException {

        List pending = (List) m_pending.get( owner );
        if ( pending == null ) {
            return;
        }

        for ( Iterator at = pending.iterator(); at.hasNext(); ) {
            Object child = at.next();
            writeObjectElement( child );
        }

        pending.clear();
    }

    /**
     * This should be called where appropriate by objects that write temporary sub-objects. If an object does
     * XmlOutputContext.addPending(object, owner) then it must also call XmlOutputContext.finish(owner).
     */
    public void finish( Object obj ) throws XmlException, IOException {
        writePending( obj );
    }

    /**
     * Filter used when no target is set; it accepts every attribute, child element and text.
     */
    private static final class AcceptAllXmlFilter implements XmlFilter {
        public boolean acceptAttribute( XmlAttributeName name ) {
            return true;
        }

        public boolean acceptChildElement( XmlElementName name ) {
            return true;
        }

        public boolean acceptText( XmlElementName name ) {
            return true;
        }
    };

    public static final XmlFilter ACCEPT_ALL_FILTER = new AcceptAllXmlFilter();

    /**
     * Sets up an xmlpull serializer with four-space indentation and the platform line separator,
     * then writes the UTF-8 document start followed by a line break. Serializer setup failures
     * become XmlParserException.
     */
    public XmlOutputContext( Writer output, XmlOutputFormat format ) throws XmlException, IOException {
        assert output != null;
        assert format != null;
        m_format = format;

        try {
            m_rawOutput = output;
            String lineSeparator = System.getProperty( "line.separator" );
            m_output = XmlPullParserFactory.newInstance().newSerializer();
            m_output.setProperty( "http://xmlpull.org/v1/doc/properties.html#serializer-indentation", "    " );
            m_output.setProperty( "http://xmlpull.org/v1/doc/properties.html#serializer-line-separator",
                    lineSeparator );
            m_output.setOutput( output );
            m_output.startDocument( "UTF-8", null );
            m_output.ignorableWhitespace( lineSeparator );
        } catch ( XmlPullParserException ex ) {
            throw new XmlParserException( ex );
        }
    }

    public Object getTarget() {
        return m_target;
    }

    public void setTarget( Object target ) {
        m_target = target;
    }

    /**
     * Returns the identifier already assigned to the object's key, or assigns the next one.
     */
    public String getIdentifier( Object object ) throws XmlException {
        String  identifier = (String) m_identifiers.get( getIdentifierKey( object ) );
        return ( identifier == null ) ? createIdentifier( object ) : identifier;
    }

    /**
     * Requires that the key has no identifier yet. Pre-incrementing the counter numbers
     * identifiers from ID0; for example, after ID0 and ID1 the counter is 1 and the next call
     * returns ID2.
     */
    private String createIdentifier( Object object ) throws XmlException {
        Object key = getIdentifierKey( object );
        assert m_identifiers.get( key ) == null;

        String identifier = "ID" + ++m_highestIdentifier;
        m_identifiers.put( key, identifier );

        return identifier;
    }

    public boolean hasIdentifier( Object obj ) throws XmlException {
        return m_identifiers.containsKey( getIdentifierKey( obj ) );
    }

    /**
     * Hook that decides which objects share an identifier. The base version uses the object itself
     * as its key; subclasses can return another key so that different objects map to the same
     * identifier.
     */
    protected Object getIdentifierKey( Object object ) throws XmlException {
        return object;
    }

    public final void writeBooleanAttribute( XmlAttributeName attribute, boolean value ) throws IOException {
        writeStringAttribute( attribute, Boolean.toString( value ) );
    }

    public final void writeIntegerAttribute( XmlAttributeName attribute, int value ) throws IOException {
        assert attribute != null;
        writeStringAttribute( attribute, Integer.toString( value ) );
    }

    public final void writeLongAttribute( XmlAttributeName attribute, long value ) throws IOException {
        assert attribute != null;
        writeStringAttribute( attribute, Long.toString( value ) );
    }

    public final void writeFloatAttribute( XmlAttributeName attribute, float value ) throws IOException {
        assert attribute != null;
        writeStringAttribute( attribute, Float.toString( value ) );
    }

    /**
     * The value must not be null or contain line breaks. The attribute is written only when no
     * rejected element is open and the current filter accepts its name.
     */
    public final void writeStringAttribute( XmlAttributeName attribute, String value ) throws IOException {
        assert attribute != null;
        assert value != null;
        assert value.indexOf( '\n' ) < 0;
        assert value.indexOf( '\r' ) < 0;
        if ( acceptAttribute( attribute ) ) {
            m_output.attribute( attribute.getNamespace(), attribute.getName(), value );
        }
    }

    /**
     * A rejected element raises the ignore count instead of being written, and an accepted one is
     * written only when the count is zero. For example, if element A is rejected and its child B
     * accepted, starting A sets the count to 1 so B's tags are skipped, and ending A returns it to
     * 0.
     */
    public final void writeElementStart( XmlElementName element ) throws IOException {
        assert element != null;

        if ( getCurrentFilter().acceptChildElement( element ) ) {
            if ( m_ignoreElementCount == 0 ) {
                m_output.startTag( element.getNamespace(), element.getName() );
            }
        } else {
            ++m_ignoreElementCount;
        }
    }

    /**
     * Must be paired with writeElementStart for the same element while the filter gives the same
     * answer, since the ignore count is lowered only when the end is rejected just as the start
     * was.
     */
    public final void writeElementEnd( XmlElementName element ) throws IOException {
        assert element != null;
        if ( getCurrentFilter().acceptChildElement( element ) ) {
            if ( m_ignoreElementCount == 0 ) {
                m_output.endTag( element.getNamespace(), element.getName() );
            }
        } else {
            --m_ignoreElementCount;
        }
    }

    /**
     * Text is escaped by the serializer and is gated only by the ignore count, not by the filter.
     */
    public final void writeText( String text ) throws IOException {
        assert text != null;
        if ( acceptText() ) {
            m_output.text( text );
        }
    }

    public final void writeRawXml( String text ) throws IOException {
        assert text != null;
        if ( acceptText() ) {
            // An empty text call makes the serializer finish any open start tag, so the raw markup
            // that follows lands inside the element rather than inside its tag; the raw text then
            // goes to the underlying writer without escaping.
            m_output.text( "" );
            m_rawOutput.write( text );
        }
    }

    public final void writeBooleanElement( XmlElementName element, boolean value ) throws IOException {
        assert element != null;
        writeStringElement( element, Boolean.toString( value ) );
    }

    public final void writeIntegerElement( XmlElementName element, int value ) throws IOException {
        assert element != null;
        writeStringElement( element, Integer.toString( value ) );
    }

    public final void writeLongElement( XmlElementName element, long value ) throws IOException {
        assert element != null;
        writeStringElement( element, Long.toString( value ) );
    }

    /**
     * After writeElementStart, a rejected element has raised the ignore count, so the
     * acceptChildElement check suppresses its text; the end call then lowers the count again.
     */
    public final void writeStringElement( XmlElementName element, String value ) throws IOException {
        assert element != null;
        assert value != null;
        writeElementStart( element );
        if ( acceptChildElement( element ) ) {
            writeText( value );
        }
        writeElementEnd( element );
    }

    public final void writeDateElement( XmlElementName element, Date value ) throws IOException {
        assert element != null;
        assert value != null;
        writeElementStart( element );
        if ( acceptChildElement( element ) ) {
            // Clones the shared format before each use, so formatting never touches the shared
            // instance.
            writeText( ( (DateFormat) XML_DATE_FORMAT.clone() ).format( value ) );
        }
        writeElementEnd( element );
    }

    /**
     * Looks up the generator by the object's runtime class, so obj must not be null; a class with
     * no generator raises XmlNoGeneratorForClassException from the format.
     */
    public final void writeObjectElement( Object obj ) throws XmlException, IOException {
        XmlElementGenerator generator = m_format.getGeneratorForClass( obj.getClass() );
        generator.write( this, obj );
    }

    /**
     * Writes only the opening part of the object through its generator; callers pair it with
     * writeObjectElementEnd for the same object.
     */
    public final void writeObjectElementStart( Object obj ) throws XmlException, IOException {
        XmlElementGenerator generator = m_format.getGeneratorForClass( obj.getClass() );
        generator.writeStart( this, obj );
    }

    public final void writeObjectElementEnd( Object obj ) throws XmlException, IOException {
        XmlElementGenerator generator = m_format.getGeneratorForClass( obj.getClass() );
        generator.writeEnd( this, obj );
    }

    /**
     * Named values that generators can store and read back across calls in one output run; setting
     * the same name again replaces the earlier value.
     */
    public void setObject( String name, Object value ) {
        m_storedObjects.put( name, value );
    }

    public Object remove( String name ) {
        return m_storedObjects.remove( name );
    }

    public Object getObject( String name ) {
        return m_storedObjects.get( name );
    }

    public XmlFilterManager getFilterManager() {
        return m_filterManager;
    }

    /**
     * Without a target, every node is accepted. Otherwise the filter manager supplies the filter
     * for the target's runtime class, so changing the target switches filters.
     */
    public XmlFilter getCurrentFilter() {
        if ( getTarget() == null ) {
            return ACCEPT_ALL_FILTER;
        } else {
            return getFilterManager().getFilter( getTarget().getClass() );
        }
    }

    public XmlOutputFormat getFormat() {
        return m_format;
    }

    /**
     * Both checks require that no rejected element is open.
     */
    protected boolean acceptChildElement( XmlElementName name ) {
        return ( m_ignoreElementCount == 0 ) && getCurrentFilter().acceptChildElement( name );
    }

    protected boolean acceptAttribute( XmlAttributeName name ) {
        return ( m_ignoreElementCount == 0 ) && getCurrentFilter().acceptAttribute( name );
    }

    protected boolean acceptText() {
        return m_ignoreElementCount == 0;
    }
}
