/*
 * Pulls objects out of an XML stream with a namespace-aware pull parser, which is always moved
 * past whitespace-only text between tags. Element-to-parser lookup comes from the XmlInputFormat:
 * each element parser reads its element back through the same context, using the attribute
 * getters, the typed parse methods and the skip methods. Objects are registered by string id while
 * reading. Deferred resolvers and XmlElementProxy entries are then finished by resolveReferences
 * and realizeAll once the stream has been read. Range and format failures become XmlException
 * subclasses carrying the current line number.
 */
package com.soltatra.common.util.xml;

import com.soltatra.common.collections.CollectionTools;
import com.soltatra.common.util.ResourceManager;

import java.io.IOException;
import java.io.Reader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlInputContext {
  /**
   * The same DateFormat instance XmlOutputContext holds, so dates read with no format attribute
   * use its pattern; it is shared, so parseDateElement clones it before use.
   */
  protected static final DateFormat XML_DATE_FORMAT = XmlOutputContext.XML_DATE_FORMAT;
  private static final XmlAttributeName XML_FORMAT_ATTRIBUTE = new XmlAttributeName("format");
  private final XmlPullParser m_parser;
  private final XmlInputFormat m_format;
  /**
   * Registered objects by id; identifyObject puts into this map, so a second object under the same
   * id replaces the first. resolveReferences and realizeAll walk its values.
   */
  protected final Map m_identifiers = CollectionTools.createMap();
  /**
   * Deferred resolvers in registration order; resolveReferences empties it.
   */
  private final List m_resolvers = new ArrayList();

  /**
   * Leaves the parser on the first event after START_DOCUMENT (skipping whitespace-only text), so
   * callers can test detectElementStart straight away. Parser setup failures are rethrown as
   * XmlParserException.
   */
  public XmlInputContext(Reader input, XmlInputFormat format) throws XmlException, IOException {
    assert input != null;
    assert format != null;
    m_format = format;
    try {
      XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
      // Needed so getNamespace returns the element's namespace URI in getNameForNextElement and
      // attribute lookups can be qualified by namespace.
      factory.setNamespaceAware(true);
      m_parser = factory.newPullParser();
      m_parser.setInput(input);
    } catch (XmlPullParserException ex) {
      throw new XmlParserException(ex);
    }
    // read the first token to get the ball rolling
    nextToken();
  }

  // Checking methods
  public boolean attributeExists(XmlAttributeName attribute) {
    assert attribute != null;
    // Uses the attribute's namespace and local name; only meaningful while the parser is on a
    // start tag.
    return m_parser.getAttributeValue(attribute.getNamespace(), attribute.getName()) != null;
  }

  public boolean detectElementStart() throws XmlException {
    return eventTypeIs(XmlPullParser.START_TAG);
  }

  public int getLineNumber() {
    return m_parser.getLineNumber();
  }

  /**
   * False before the first event has been read, after the end of the document, or when the parser
   * cannot report its event type.
   */
  public boolean isParsing() {
    try {
      int eventType = m_parser.getEventType();

      return eventType != XmlPullParser.START_DOCUMENT && eventType != XmlPullParser.END_DOCUMENT;
    } catch (XmlPullParserException e) {
      return false;
    }
  }

  public boolean detectElementStart(XmlElementName element) throws XmlException {
    assert element != null;
    return detectElementStart() && matchesElementName(element);
  }

  /**
   * Unlike skipElementStart, this checks the position without consuming the start tag.
   */
  public void assertElementStart(XmlElementName element) throws XmlException {
    if (!detectElementStart(element)) {
      throw new XmlException(
          ResourceManager.getInstance()
              .getSafeString("error.xml.expectedStartElement", new Object[] {element}));
    }
  }

  // Information retrieval methods
  public Object findObjectWithIdentifier(String id) throws XmlException {
    assert id != null;
    return m_identifiers.get(id);
  }

  public boolean getBooleanAttribute(XmlAttributeName attribute) throws XmlException {
    assert attribute != null;
    assert detectElementStart();
    return convertStringToBooleanValue(getStringAttribute(attribute), attribute);
  }

  /**
   * The value is parsed as a long and range-checked against min and max before it is narrowed. The
   * result therefore always fits in an int.
   */
  public int getIntegerAttribute(XmlAttributeName attribute, int min, int max)
      throws XmlException {
    assert attribute != null;
    assert detectElementStart();
    return convertStringToIntegerValue(getStringAttribute(attribute), attribute, min, max);
  }

  public long getLongAttribute(XmlAttributeName attribute) throws XmlException {
    return getLongAttribute(attribute, Long.MIN_VALUE, Long.MAX_VALUE);
  }

  public long getLongAttribute(XmlAttributeName attribute, long min, long max) throws XmlException {
    assert attribute != null;
    assert detectElementStart();
    return convertStringToLongValue(getStringAttribute(attribute), attribute, min, max);
  }

  public float getFloatAttribute(XmlAttributeName attribute) throws XmlException {
    // Defaults to the finite float range, so "Infinity" and "NaN" are still rejected by the range
    // test in convertStringToFloatValue.
    return getFloatAttribute(attribute, -Float.MAX_VALUE, Float.MAX_VALUE);
  }

  public float getFloatAttribute(XmlAttributeName attribute, float min, float max)
      throws XmlException {
    assert attribute != null;
    assert detectElementStart();
    return convertStringToFloatValue(getStringAttribute(attribute), attribute, min, max);
  }

  public String getStringAttribute(XmlAttributeName attribute) throws XmlException {
    return getStringAttribute(attribute, true);
  }

  public String getStringAttribute(XmlAttributeName attribute, boolean required)
      throws XmlException {
    assert attribute != null;
    assert detectElementStart();
    String value = m_parser.getAttributeValue(attribute.getNamespace(), attribute.getName());
    // An optional absent attribute yields null; callers must handle it.
    if (value == null && required) {
      throw new XmlAttributeNotFoundException(attribute, m_parser.getLineNumber());
    }
    return value;
  }

  public void identifyObject(String id, Object obj) throws XmlException {
    assert id != null;
    assert obj != null;
    m_identifiers.put(id, obj);
  }

  // Parsing methods
  public Object maybeParseObjectElement() throws XmlException, IOException {
    return maybeParseObjectElement(Object.class);
  }

  protected XmlElementParser getParser(XmlElementName name) throws XmlNoParserForElementException {
    // Lookup is by local name only, so elements in any namespace share one parser. The exception
    // still reports the qualified name.
    XmlElementName unqualified = new XmlElementName(name.getName());
    XmlElementParser parser = m_format.getParserForElement(unqualified);
    if (parser == null) {
      throw new XmlNoParserForElementException(name);
    }
    return parser;
  }

  public Object maybeParseObjectElement(Class expectedClass) throws XmlException, IOException {
    assert expectedClass != null;

    // Returns null both at an end tag (no more children) and at the end of the document.
    if (!detectElementStart()) {
      return null;
    }
    XmlElementParser parser = getParser(getNameForNextElement());
    Class targetClass = parser.getTargetClass();
    // On a type mismatch, the whole element is logged to stderr and skipped, and null is returned.
    // The caller therefore cannot tell this case from "no element".
    if (!expectedClass.isAssignableFrom(targetClass)) {
      System.err.println(
          "Unexpected class type in maybeParseObjectElement at line "
              + m_parser.getLineNumber()
              + "; expected "
              + expectedClass.toString()
              + " found "
              + targetClass.toString());
      skipNextElement();
      return null;
    }

    return parser.read(this);
  }

  public XmlElementName getNameForNextElement() throws XmlException {
    assert detectElementStart();
    String nameSpace = m_parser.getNamespace();
    String name = m_parser.getName();

    return new XmlElementName(nameSpace, name);
  }

  public void skipNextElement() throws XmlException, IOException {
    assert detectElementStart();
    if (!detectElementStart()) {
      throw new XmlLineOrientedException(
          "skipNextElement called when not at element start", m_parser.getLineNumber());
    }
    // Depth counter: the first start tag makes it 1, and each nested start and end tag raises or
    // lowers it. The loop stops after the matching end tag is consumed, leaving the parser on the
    // event after it. For <a><b/></a> the level goes 1, 2, 1, 0.
    int level = 0;
    do {
      if (eventTypeIs(XmlPullParser.START_TAG)) {
        level++;
      } else if (eventTypeIs(XmlPullParser.END_TAG)) {
        level--;
      }
      nextToken();
    } while (level > 0);
  }

  public boolean parseBooleanElement(XmlElementName element) throws XmlException, IOException {
    assert element != null;
    return convertStringToBooleanValue(parseStringElement(element), element);
  }

  public int parseIntegerElement(XmlElementName element) throws XmlException, IOException {
    return parseIntegerElement(element, Integer.MIN_VALUE, Integer.MAX_VALUE);
  }

  public int parseIntegerElement(XmlElementName element, int min, int max)
      throws XmlException, IOException {
    assert element != null;
    assert max >= min;
    // For example, "7" with min 0 and max 5 throws XmlIllegalIntegerValueException.
    return convertStringToIntegerValue(parseStringElement(element), element, min, max);
  }

  public long parseLongElement(XmlElementName element) throws XmlException, IOException {
    return parseLongElement(element, Long.MIN_VALUE, Long.MAX_VALUE);
  }

  public long parseLongElement(XmlElementName element, long min, long max)
      throws XmlException, IOException {
    assert element != null;
    assert max >= min;
    return convertStringToLongValue(parseStringElement(element), element, min, max);
  }

  public String parseStringElement(XmlElementName element) throws XmlException, IOException {
    assert element != null;

    if (!detectElementStart(element)) {
      throw new XmlMissingTagException(m_parser.getLineNumber(), element, true);
    }
    try {
      // The raw next() is used rather than nextToken, so whitespace-only text inside the element
      // is kept as its value instead of being dropped. An empty element yields "".
      m_parser.next();
      String text = "";
      if (eventTypeIs(XmlPullParser.TEXT)) {
        text = m_parser.getText();
        m_parser.next();
      }
      // Requires the end tag right after the text. An element with child elements fails here with
      // a missing end-tag exception.
      skipElementEnd(element);
      return text;
    } catch (XmlPullParserException ex) {
      throw new XmlParserException(ex);
    }
  }

  /**
   * Reads the element's text and leaves the parser on the following event; unlike
   * parseStringElement it does not consume the end tag.
   */
  public String parseStringContentBody() throws IOException, XmlException {
    try {
      // Skip beyond the start tag if we're at a start tag
      if (detectElementStart()) {
        m_parser.next();
      }

      String text = "";
      if (eventTypeIs(XmlPullParser.TEXT)) {
        text = m_parser.getText();
        m_parser.next();
      }
      return text;
    } catch (XmlPullParserException ex) {
      throw new XmlParserException(ex);
    }
  }

  public Date parseDateElement(XmlElementName element) throws XmlException, IOException {
    assert element != null;

    if (!detectElementStart(element)) {
      throw new XmlMissingTagException(m_parser.getLineNumber(), element, true);
    }
    try {
      // A copy, because a DateFormat is not safe for use from several threads at once.
      DateFormat datefmt = (DateFormat) XML_DATE_FORMAT.clone();
      // The format attribute must be read before advancing, because attributes are only available
      // while on the start tag. When present, its pattern replaces the default format.
      String fmtstr = getStringAttribute(XML_FORMAT_ATTRIBUTE, false);
      if (fmtstr != null) {
        datefmt = new SimpleDateFormat(fmtstr);
      }

      m_parser.next();
      String text = "";
      if (eventTypeIs(XmlPullParser.TEXT)) {
        text = m_parser.getText();
        m_parser.next();
      }
      skipElementEnd(element);
      // A malformed text or pattern surfaces as XmlDateParsingException or a wrapped XmlException
      // respectively.
      return datefmt.parse(text);
    } catch (ParseException ex) {
      throw new XmlDateParsingException(getLineNumber(), ex);
    } catch (IllegalArgumentException ex) {
      // An invalid format attribute
      throw XmlException.asXmlException(ex);
    } catch (XmlPullParserException ex) {
      throw new XmlParserException(ex);
    }
  }

  /**
   * Consumes the start tag only when it matches by local name; otherwise nothing moves.
   */
  boolean maybeSkipElementStart(XmlElementName element) throws XmlException, IOException {
    assert element != null;
    if (eventTypeIs(XmlPullParser.START_TAG) && matchesElementName(element)) {
      nextToken();
      return true;
    }
    return false;
  }

  boolean maybeSkipElementEnd(XmlElementName element) throws XmlException, IOException {
    assert element != null;
    if (eventTypeIs(XmlPullParser.END_TAG) && matchesElementName(element)) {
      nextToken();
      return true;
    }
    return false;
  }

  public void skipElementStart(XmlElementName element) throws XmlException, IOException {
    assert element != null;
    if (!maybeSkipElementStart(element)) {
      throw new XmlMissingTagException(m_parser.getLineNumber(), element, true);
    }
  }

  public void skipElementEnd(XmlElementName element) throws XmlException, IOException {
    assert element != null;
    if (!maybeSkipElementEnd(element)) {
      throw new XmlMissingTagException(m_parser.getLineNumber(), element, false);
    }
  }

  // Reference resolution methods
  public void resolveReferenceLater(XmlReferenceResolver resolver) {
    assert resolver != null;
    assert !m_resolvers.contains(resolver);

    m_resolvers.add(resolver);
  }

  /**
   * Runs in two phases. First every XmlElementProxy among the identified objects resolves its
   * references, and any exception is wrapped as an XmlException. Then the queued resolvers run.
   */
  public void resolveReferences() throws XmlException {
    try {
      for (Iterator identifiedObjects = m_identifiers.values().iterator();
          identifiedObjects.hasNext(); ) {
        Object obj = identifiedObjects.next();
        if (obj instanceof XmlElementProxy) {
          XmlElementProxy proxy = (XmlElementProxy) obj;
          proxy.resolveReferences(this);
        }
      }
    } catch (Exception ex) {
      throw XmlException.asXmlException(ex);
    }

    // Resolvers run from the last registered to the first. Each is removed from the list before
    // its resolveReference call.
    for (int i = m_resolvers.size() - 1; i >= 0; --i) {
      XmlReferenceResolver resolver = (XmlReferenceResolver) m_resolvers.get(i);
      m_resolvers.remove(resolver);
      resolver.resolveReference(this);
    }
    assert m_resolvers.isEmpty();
  }

  // Object realization methods

  public void realizeAll() throws XmlException {
    // Every XmlElementProxy registered by id is realized; other identified objects are left
    // untouched. Any exception is wrapped as an XmlException.
    try {
      for (Iterator identifiedObjects = m_identifiers.values().iterator();
          identifiedObjects.hasNext(); ) {
        Object obj = identifiedObjects.next();
        if (obj instanceof XmlElementProxy) {
          XmlElementProxy proxy = (XmlElementProxy) obj;
          proxy.realize(this);
        }
      }
    } catch (Exception ex) {
      throw XmlException.asXmlException(ex);
    }
  }

  // Private methods
  private boolean eventTypeIs(int type) throws XmlException {
    assert type == XmlPullParser.START_DOCUMENT
        || type == XmlPullParser.START_TAG
        || type == XmlPullParser.TEXT
        || type == XmlPullParser.END_TAG
        || type == XmlPullParser.END_DOCUMENT;
    try {
      return m_parser.getEventType() == type;
    } catch (XmlPullParserException ex) {
      throw new XmlParserException(ex);
    }
  }

  /**
   * Skips at most one whitespace-only text event after advancing, so spacing between tags never
   * appears to callers as content.
   */
  private void nextToken() throws XmlException, IOException {
    try {
      m_parser.next();
      if (eventTypeIs(XmlPullParser.TEXT) && m_parser.isWhitespace()) {
        m_parser.next();
      }
    } catch (XmlPullParserException ex) {
      throw new XmlParserException(ex);
    }
  }

  private boolean matchesElementName(XmlElementName element) {
    assert element != null;

    // Compares local names only; the namespace of the expected name is ignored.
    return m_parser.getName().equals(element.getName());
  }

  // Class methods
  public boolean convertStringToBooleanValue(String value, XmlName name) throws XmlException {
    assert value != null;
    assert name != null;

    // Accepts exactly "true", "1", "false" or "0" after trimming. For example, " 1 " gives true,
    // while "TRUE" or "yes" throws XmlIllegalBooleanValueException.
    value = value.trim();
    if (value.equals("true") || value.equals("1")) {
      return true;
    }
    if (value.equals("false") || value.equals("0")) {
      return false;
    }
    throw new XmlIllegalBooleanValueException(getLineNumber(), name);
  }

  public int convertStringToIntegerValue(String value, XmlName name, int min, int max)
      throws XmlException {
    assert value != null;
    assert name != null;
    assert max >= min;

    return (int) convertStringToLongValue(value, name, min, max);
  }

  private long convertStringToLongValue(String value, XmlName name, long min, long max)
      throws XmlException {
    assert value != null;
    assert name != null;
    assert max >= min;

    try {
      // Text that does not parse, including values beyond the long range, and values outside [min,
      // max] both raise the same XmlIllegalIntegerValueException.
      long result = Long.parseLong(value.trim());
      if (result < min || result > max) {
        throw new XmlIllegalIntegerValueException(getLineNumber(), name, min, max);
      }
      return result;
    } catch (NumberFormatException ex) {
      throw new XmlIllegalIntegerValueException(getLineNumber(), name, min, max);
    }
  }

  private float convertStringToFloatValue(String value, XmlName name, float min, float max)
      throws XmlException {
    assert value != null;
    assert name != null;
    assert max >= min;
    try {
      float result = Float.parseFloat(value.trim());
      // Written as a negated conjunction so NaN, for which both comparisons are false, is rejected
      // along with out-of-range values.
      if (!(result >= min && result <= max)) {
        throw new XmlIllegalAttributeValueException(getLineNumber(), name, value);
      }
      return result;
    } catch (NumberFormatException ex) {
      throw new XmlIllegalAttributeValueException(getLineNumber(), name, value);
    }
  }
}
