package com.soltatra.honeybee.ui.view.main;

import javax.swing.table.DefaultTableModel;

/**
 * Data model backing the results table.
 */
public class ResultsTableModel extends DefaultTableModel {
  public static final int StylePlain = 0;
  public static final int StyleBold = 1;
  public static final int StyleSuccess  = 2;
  public static final int StyleFailure = 3;

  /**
   * A row counter kept by the caller and separate from the table's real row count. Only
   * resetRowCount brings the two back together.
   */
  private int m_rowCount;

  public void setTextAt(String text, int row, int column, int style,
                        int indentation) {
    ResultsCellData cellData = new ResultsCellData(text, style, indentation);
    setValueAt(cellData, row, column);
  } // setTextAt

  /** Thread safe reset of the row count. */
  public synchronized void resetRowCount() {
    m_rowCount = 0;
    setRowCount(0);
  } // resetRowCount

  /** Thread safe incrementor of the row count. */
  public synchronized int incrementRowCount() {
    // Pre-increment: it returns the new count, while nextRowIndex returns the current one.
    return ++m_rowCount;
  } // incrementRowCount

  /** Thread safe accessor of the row count. */
  public synchronized int nextRowIndex() {
    return m_rowCount;
  }

  /** Override to make the table cells non-editable. */
  public boolean isCellEditable(int row, int column) {
    return false;
  } // isCellEditable
} // ResultsTableModel
