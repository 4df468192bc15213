/*
 * Holds a message key and its arguments, and resolves them through ResourceManager only when
 * toString is called, on every call rather than at construction. Equality uses the key and the
 * arguments, but the hash uses only the key, so equal instances always hash alike.
 */
package com.soltatra.space.core;

import com.soltatra.common.util.ResourceManager;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A lazily internationalized string. This string is put through the message bundle
 * and formatted when it's toString is called.
 */
public class LocalizableString implements Serializable {

  private static final long serialVersionUID = 1L;
  protected String m_key;
  protected Object[] m_arguments;

  /**
   * Even a null argument becomes a one-element array holding null.
   */
  public LocalizableString(String key, Object argument) {
    this(key, new Object[] { argument });
  }

  public LocalizableString(String key) {
    this(key, new Object[0]);
  }

  public LocalizableString(String key, Object[] arguments) {
    m_key = key;
    m_arguments = arguments;
  }

  public String toString() {
    return ResourceManager.getInstance().getSafeString(m_key, m_arguments);
  }

  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj == null) {
      //"this" can't be null
      return false;
    }
    if (obj instanceof LocalizableString) {
      LocalizableString other = (LocalizableString) obj;
      // Arrays.equals compares the arrays element by element, so separate arrays with equal
      // contents still count as equal.
      return m_key.equals(other.m_key) && Arrays.equals(m_arguments, other.m_arguments);
    }
    return false;
  }

  public int hashCode() {
    return m_key.hashCode();
  }

}
