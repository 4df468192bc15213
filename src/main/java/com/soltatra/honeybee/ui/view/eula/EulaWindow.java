/*
 * Shows the model's EULA text in a scrolling pane inside a top-level frame with decline and accept
 * buttons; the constructor builds all of it. Each button records the answer in acceptedEula and
 * disposes the frame. The window listener then sends that answer to the controller as a
 * RespondToEulaRequest once the frame has closed. Open must be called afterwards to make the frame
 * visible.
 */
package com.soltatra.honeybee.ui.view.eula;

import com.soltatra.common.util.ResourceManager;
import com.soltatra.honeybee.ui.controller.HoneybeeController;
import com.soltatra.honeybee.ui.controller.requests.RespondToEulaRequest;
import com.soltatra.honeybee.ui.model.eula.EulaModel;
import com.soltatra.honeybee.ui.util.ComponentFactory;
import com.soltatra.honeybee.ui.util.JOutputPane;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class EulaWindow {
  protected final HoneybeeController m_controller;

  protected final EulaModel m_model;

  /**
   * Starts false, so a close that reaches windowClosed without any button press reports a decline.
   */
  protected boolean acceptedEula = false;

  private ResourceManager mainResources = ResourceManager.getInstance();

  /**
   * Main window frame.
   */
  protected JFrame frame;

  public EulaWindow(HoneybeeController controller, EulaModel model) {
    m_controller = controller;

    m_model = model;

    // The frame is built here, so it exists before Open can be called.
    createWindow();
  }

  private void createWindow() {
    frame = ComponentFactory.createTopLevelFrame(
        mainResources.getString("window.title"), m_model.getWindowIcon());

    // Report the user's answer to the controller once the window is closed,
    // however it was closed
    frame.addWindowListener(new WindowListener() {
      public void windowOpened(WindowEvent e) {
      }

      public void windowClosing(WindowEvent e) {
      }

      // Runs after the frame has been disposed, which both buttons do, so the flag read here is
      // the one each button set just before dispose. Exceptions from the controller are printed
      // and not rethrown, so they do not escape into the AWT event thread.
      public void windowClosed(WindowEvent e) {
        try {
          m_controller
              .handleRequest(new RespondToEulaRequest(acceptedEula));
        } catch (Exception exc) {
          exc.printStackTrace();
        }
      }

      public void windowIconified(WindowEvent e) {
      }

      public void windowDeiconified(WindowEvent e) {
      }

      public void windowActivated(WindowEvent e) {
      }

      public void windowDeactivated(WindowEvent e) {
      }
    });

    final GridBagLayout layout = new GridBagLayout();
    frame.setLayout(layout);

    final JOutputPane outputWindow = ComponentFactory.createTextPane();
    outputWindow.setMinimumSize(new Dimension(400, 400));
    outputWindow.setPreferredSize(new Dimension(400, 400));
    outputWindow.setText(m_model.getEULAText());

    final JPanel outputPanel = new JPanel();
    JScrollPane scrollPane = new JScrollPane(outputWindow);
    scrollPane.setMinimumSize(new Dimension(400, 400));
    scrollPane.setPreferredSize(new Dimension(400, 400));
    outputPanel.add(scrollPane);
    // Grid cell (0,0) with full weights, anchored NORTH with fill NONE, so the text panel keeps
    // its 400 by 400 preferred size and stays at the top when the frame grows.
    layout.setConstraints(outputPanel, new GridBagConstraints(0, 0, 1, 1, 1.0,
        1.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(5, 5,
            5, 5), 0, 0));
    frame.add(outputPanel);

    JPanel buttonPanel = new JPanel();
    final JButton declineButton = ComponentFactory.createButton(mainResources
        .getString("declineButton.text"), new Runnable() {
      public void run() {
        // The flag is set before dispose so that windowClosed reports this answer.
        acceptedEula = false;
        frame.dispose();
      }
    });
    final JButton acceptButton = ComponentFactory.createButton(mainResources
        .getString("acceptButton.text"), new Runnable() {
      public void run() {
        acceptedEula = true;
        frame.dispose();
      }
    });

    buttonPanel.add(declineButton);
    buttonPanel.add(acceptButton);
    // Row 1, below the text, anchored EAST so the two buttons sit at the right edge instead of
    // stretching.
    layout.setConstraints(buttonPanel, new GridBagConstraints(0, 1, 1, 1, 1.0,
        1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5,
            5, 5), 0, 0));
    frame.add(buttonPanel);

    ComponentFactory.packFrame(frame);
  }

  public void Open() {
    frame.setVisible(true);
  }

  public void init() {
  }

}
