/*
 * Holds one results cell's text with a style code and an indentation level; toString turns the
 * indentation into leading spaces for display.
 */
package com.soltatra.honeybee.ui.view.main;

class ResultsCellData {
  protected String value;

  protected int style;

  protected int indentation;

  public ResultsCellData(String value, int style, int indentation) {
    this.value = value;
    this.style = style;
    this.indentation = indentation;
  }

  public String getValue() {
    return value;
  }

  public int getStyle() {
    return style;
  } // getStyle

  public int getIndentation() {
    return indentation;
  } // getIndentation

  /**
   * Indents two spaces per level: value "Ping" at indentation 2 gives four spaces then "Ping",
   * while indentation 0 returns the value itself.
   */
  public String toString() {
    if (indentation == 0) {
      return value;
    }

    int spaces = 2;
    StringBuffer buffer = new StringBuffer(spaces * indentation
        + value.length());

    for (int i = 0; i < indentation; i++) {
      for (int j = 0; j < spaces; j++) {
        buffer.append(' ');
      }
    }

    buffer.append(value);
    return buffer.toString();
  }
}
