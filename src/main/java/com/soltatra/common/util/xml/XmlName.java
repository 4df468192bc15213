package com.soltatra.common.util.xml;

/**
 This base class is used to encapsulate the concept of an
 element or an attribute name. It is used as a wrapper for
 <code>private final String</code>'s to form a "type" of name.
**/
public abstract class XmlName implements Comparable {
  public static final String DEFAULT_NAMESPACE = "";
  private final String m_namespace;
  private final String m_name;

  //
  // Constructors
  //

  public XmlName(String namespace, String name) {
    // Only the local name is validated. The namespace is stored as given, and equals and hashCode
    // call methods on it, so a null namespace makes them throw.
    if (!isValidXMLName(name)) {
      throw new IllegalArgumentException("Illegal name '" + name + "' passed to XmlName constructor");
    }
    m_name = name;
    m_namespace = namespace;
  }

  //
  // Class methods
  //
  public static boolean isValidXMLName(String elementName) {
    if (elementName == null) {
      return false;
    }
    int length = elementName.length();
    if (length == 0) {
      return false;
    }

    // Check for valid start character in name
    char firstChar = elementName.charAt(0);
    // The first character must be a letter, '_' or ':'. Digits, '-' and '.' are accepted only
    // after it, so "1a" and "-a" are rejected.
    if (!Character.isLetter(firstChar) && (firstChar != '_') && (firstChar != ':')) {
      return false;
    }

    // Check for legal characters in name
    for (int i = 0; i < length; i++) {
      char ch = elementName.charAt(i);
      if (!Character.isLetterOrDigit(ch) && (ch != '_') && (ch != '-') && (ch != '.') && (ch != ':')) {
        return false;
      }
    }

    return true;
  }

  //
  // Instance methods
  //

  public String getNamespace() {
    return m_namespace;
  }

  public String getName() {
    assert isValidXMLName(m_name);
    return m_name;
  }

  public abstract String getTypeOfName();

  public boolean equals(Object other) {
    // Names are equal only when their concrete class matches too, so an element name and an
    // attribute name with the same text are never equal.
    if ((other == null) || !getClass().equals(other.getClass())) {
      return false;
    }
    XmlName otherName = (XmlName) other;
    return m_namespace.equals(otherName.getNamespace()) && m_name.equals(otherName.getName());
  }

  public int hashCode() {
    return m_namespace.hashCode() ^ m_name.hashCode();
  }

  /**
   * Ordering uses the local name only and compares with toString of the other object, which
   * ignores the namespace.
   */
  public int compareTo(Object o) {
    return m_name.compareTo(o.toString());
  }

  public String toString() {
    return m_name;
  }
}
