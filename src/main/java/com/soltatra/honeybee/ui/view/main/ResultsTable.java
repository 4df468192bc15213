/*
 * A headerless, gridless results table that is kept out of keyboard focus and forwards every mouse
 * click to MainWindow.onCellClick as column then row. On mouse movement it looks up the hovered
 * row's test id and result in MainWindow's maps and shows a hand cursor over column 1 of
 * actionable tests. Cells holding ResultsCellData are drawn bold or coloured by their style code.
 * Column widths are fitted to the widest rendered cell on the event dispatch thread.
 */
package com.soltatra.honeybee.ui.view.main;

import com.soltatra.checker.app.TestResultType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ResultsTable extends JTable {

  private MainWindow m_mainWindow;

  /**
   * Constructor.
   */
  public ResultsTable(ResultsTableModel model, MainWindow parentWindow) {
    super();

    m_mainWindow = parentWindow;

    setModel(model);
    setTableHeader(null);
    setAutoResizeMode(AUTO_RESIZE_OFF);
    setShowHorizontalLines(false);
    setShowVerticalLines(false);
    // Clear the table's own traversal keys so tab moves to the next widget
    setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
        null);
    setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
        null);
    // Drops the ENTER binding from the table's input map, so Enter is not taken by JTable's
    // default move-to-next-row action.
    getInputMap().remove(KeyStroke.getKeyStroke("ENTER"));

    setFocusable(false);
    getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // forward cell clicks to the main window
    addMouseListener(new MouseListener() {

      public void mouseClicked(MouseEvent e) {
        Point p = new Point(e.getX(), e.getY());

        // Outside any cell, columnAtPoint and rowAtPoint return -1, and that value is passed on
        // unchanged.
        m_mainWindow.onCellClick(columnAtPoint(p), rowAtPoint(p));
      }

      public void mousePressed(MouseEvent e) {
      }

      public void mouseReleased(MouseEvent e) {
      }

      public void mouseEntered(MouseEvent e) {
      }

      public void mouseExited(MouseEvent e) {
      }

    });

    // change cursor over actionable results cells to hand cursor
    final Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    final Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

    addMouseMotionListener(new MouseMotionAdapter() {

      public void mouseMoved(MouseEvent e) {
        Point p = new Point(e.getX(), e.getY());

        String testId = m_mainWindow.m_rowToTestMap.get(rowAtPoint(p));
        // Shows the hand cursor only when the hovered row maps to an actionable test and the
        // pointer is in column 1; every other position resets to the default cursor.
        setCursor(isTestActionable(testId) && columnAtPoint(p) == 1 ? handCursor
            : defaultCursor);
      }

    });
  }

  /**
   * Returns false for a null id or a test with no recorded result. If the top banner supplies
   * remediation URLs, any test with a result counts; otherwise only ERROR and UNAVAILABLE results
   * are actionable.
   */
  protected boolean isTestActionable(String testId) {
    if (testId == null) {
      return false;
    }

    TestResultType result = m_mainWindow.m_testToResultMap.get(testId);
    if (result == null) {
      return false;
    }

    if (m_mainWindow.m_marketingModel.getTopBanner()
        .isSupplyingRemediationUrls()) {
      return true;
    }

    if (result == TestResultType.ERROR || result == TestResultType.UNAVAILABLE) {
      return true;
    }

    return false;
  }

  /**
   * Overriden method to return the renderer used for Honeybee results data.
   */
  public TableCellRenderer getCellRenderer(int row, int column) {
    // A fresh renderer is built on every call. Its getFont is the renderer's own font, which the
    // super call has just copied from the table, so the bold variants follow the table's font.
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer() {
      public Component getTableCellRendererComponent(JTable table, Object value,
          boolean isSelected, boolean hasFocus, int row, int column) {
        Component rendererComponent = super.getTableCellRendererComponent(table,
            value, isSelected, hasFocus, row, column);

        if (value instanceof ResultsCellData) {
          ResultsCellData cellData = (ResultsCellData) value;

          // Values that are not ResultsCellData keep the default rendering, but an unknown style
          // code throws IllegalStateException.
          switch (cellData.getStyle()) {
            case ResultsTableModel.StylePlain:
              // No style necessary
              break;

            case ResultsTableModel.StyleBold:
              rendererComponent.setFont(getFont().deriveFont(Font.BOLD));
              break;

            case ResultsTableModel.StyleSuccess:
              rendererComponent.setFont(getFont().deriveFont(Font.BOLD));
              rendererComponent.setForeground(Color.GREEN.darker());
              break;

            case ResultsTableModel.StyleFailure:
              rendererComponent.setFont(getFont().deriveFont(Font.BOLD));
              rendererComponent.setForeground(Color.RED.darker());
              break;

            default:
              throw new IllegalStateException("Invalid style value");
          }
        }

        return rendererComponent;
      }
    };
    renderer.setFocusable(true);
    return renderer;
  }

  /**
   * Adjust the column widths of the results table to fit the data contained in
   * those columns.
   */
  public void adjustColumnWidthsToFitData() {
    // Deferred to the event dispatch thread, so it runs after events already queued and may be
    // requested from any thread.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        for (int i = 0; i < getModel().getColumnCount(); i++) {
          doAdjustColumnWidthToFitData(i);
        }
      }
    });
  }

  /**
   * Adjust the column width of the results table to fit the data contained in
   * that column.
   */
  public void adjustColumnWidthToFitData(final int columnIndex) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        doAdjustColumnWidthToFitData(columnIndex);
      }
    });
  }

  /**
   * Private method for auto-fit column width implementation
   */
  private void doAdjustColumnWidthToFitData(int columnIndex) {
    // The width is the widest preferred renderer width in the column plus 10 pixels: cells
    // measuring 80 and 120 give a preferred width of 130. An empty table gets just the padding.
    int calcWidth = 0;
    int padding = 10;

    TableColumn column = getColumnModel().getColumn(columnIndex);

    try {
      for (int rowIndex = 0; rowIndex < getModel().getRowCount(); rowIndex++) {
        // Measures with the same styled renderer used for painting, so bold cells are sized at
        // their bold width.
        TableCellRenderer renderer = getCellRenderer(rowIndex, columnIndex);
        Component component = renderer
            .getTableCellRendererComponent(this, getValueAt(rowIndex,
                columnIndex), false, false, rowIndex, columnIndex);

        calcWidth = Math.max(calcWidth, component.getPreferredSize().width);
      }
    } catch (ArrayIndexOutOfBoundsException e) {
      // Ignored; the width measured so far is used.
    }

    calcWidth += padding;
    column.setPreferredWidth(calcWidth);
  }
} // class ResultsTable
