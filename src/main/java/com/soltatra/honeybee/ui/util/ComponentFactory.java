package com.soltatra.honeybee.ui.util;

import com.soltatra.honeybee.ui.model.marketing.LinkedImage;
import com.soltatra.honeybee.ui.model.marketing.LinkedText;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Factory class which allows users to create common objects easily.
 */
public class ComponentFactory {
	/** The client property holding a text link button's hover listener. **/
	private static final String HOVER_LISTENER = "ComponentFactory.hoverListener";

	static {
		// Initialize the GUI to look like an "OS Native" style of GUI rather than default Java style.
		try {
			// Runs once, when the class is first loaded, so the look and feel is set before any
			// factory method builds a component.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception ex) {
			// If this fails, we'll just default to Java style.
		}
	}
	
	
	/** Creates and initializes a JFrame suitable for using as a top-level window. **/
	public static JFrame createTopLevelFrame(String title, Image icon) {
		JFrame frame = new JFrame(title);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setIconImage(icon);
		return frame;
	}
	
	/** Packs the top-level frame and sets it to be centered on the primary display device. **/
	public static void packFrame(JFrame frame) {
		// Pack first so getSize below returns the laid-out size rather than zero.
		frame.pack();
		frame.setResizable(false);
		// Maximum window bounds exclude taskbars, so centering uses the usable area of the primary
		// display.
		Dimension dscreen = GraphicsEnvironment.getLocalGraphicsEnvironment()
			.getMaximumWindowBounds().getSize();
		Dimension dframe = frame.getSize();
		// A frame larger than the usable area gets a negative offset and is placed partly off
		// screen.
		frame.setLocation((dscreen.width - dframe.width)/2, (dscreen.height - dframe.height)/2);
	}
	
	
	/** Helper method which adds the URL click handler to the given link string. **/
	private static void addURLAction(JButton button, final String link) {
		ActionListener listener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// A failure to open the browser is swallowed, so a click does nothing visible.
					BrowserLauncher.openURL(link);
				} catch (IOException e1) {
				}
			}
		};
		button.addActionListener(listener);
	}
	
	/** Helper method which changes the mouse cursor to the hand cursor. **/
	private static void useHandCursor(JComponent component) {
		component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
	/** Helper method which changes the mouse cursor to the default cursor. **/
	private static void useDefaultCursor(JComponent component) {
		component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	
	/** Creates a label which contains the given img. **/
	public static JLabel createGraphicLabel(Image img) {
		ImageIcon icon = new ImageIcon(img); 

		JLabel label = new JLabel(icon);
		// Sets the label's size to the icon's pixel size, which matters when the label is placed
		// without a layout manager.
		label.setSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
		return label;
	}
	
	/** Creates a label which contains the given text string. **/
	public static JLabel createTextLabel(String text, boolean bold) {
		JLabel label = new JLabel(text);
		if (bold) {
			label.setFont(label.getFont().deriveFont(Font.BOLD));
		}
		return label;
	}
	
	/** Creates a text entry box. **/
	public static JTextField createTextEntry() {
		JTextField field = new JTextField();
		// The minimum, maximum, preferred and current sizes are all pinned to 100 by 20, so
		// layouts cannot stretch the field.
		Dimension dim = new Dimension(100, 20);
		field.setMinimumSize(dim);
		field.setMaximumSize(dim);
		field.setPreferredSize(dim);
		field.setSize(dim);
		return field;
	}
	
	/** Creates a password entry box. **/
	public static JPasswordField createPasswordEntry() {
		JPasswordField field = new JPasswordField();
		// Same fixed 100 by 20 sizing as the text entry.
		Dimension dim = new Dimension(100, 20);
		field.setMinimumSize(dim);
		field.setMaximumSize(dim);
		field.setPreferredSize(dim);
		field.setSize(dim);
		return field;
	}
	
	/** Creates a component for displaying styled text. **/
	public static JOutputPane createTextPane() {
		JOutputPane pane = new JOutputPane();
		pane.setEditable(false);
		return pane;
	}
	
	/** Creates a button. **/
	public static JButton createButton(String text, final Runnable action) {
		JButton button = new JButton(text);

		// Add our action.
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The action runs on the event dispatch thread, so long work here freezes the UI.
				action.run();
			}
		});

		return button;
	}
	
	/** Creates a URL link button with the specified text. **/
	public static JButton createTextLinkButton(String text, final String link) {
		final JButton button = new JButton(text);
		// Uses the look and feel's text highlight color so links match the platform theme.
		button.setForeground(UIManager.getColor("textHighlight"));
		button.setFont(button.getFont().deriveFont(Font.BOLD));
		updateTextLinkButton(button, text, link);
		
		return button;
	}
	
	/** Installs text and optional URL automation into the button. **/
	public static void updateTextLinkButton(final JButton button, String text, final String link) {
		button.setText(text);
		
		// Only the first action listener is removed, which is the one a previous call installed,
		// so repeated updates keep at most one URL action.
		ActionListener[] listeners = button.getActionListeners();
		if (listeners.length > 0) {
			button.removeActionListener(listeners[0]);
		}
		
		final EmptyBorder emptyBorder = new EmptyBorder(1, 1, 1, 1);
		final Border underlineBorder = new Border() {
			@Override
			public void paintBorder(Component c, Graphics g, int x, int y,
					int width, int height) {
				g.setColor(button.getForeground());
				// Draws a single line along the bottom pixel row, giving an underline on hover.
				g.drawLine(x, y + height - 1, width - 1, y + height - 1);
			}
			
			@Override
			public Insets getBorderInsets(Component c) {
				// Matches the 1 pixel empty border so the text does not shift when the borders
				// swap.
				return new Insets(1, 1, 1, 1);
			}
			
			@Override
			public boolean isBorderOpaque() {
				return false;
			}
		};
		
		button.setBorder(emptyBorder);
		button.setContentAreaFilled(false);
		// The hover listener a previous call installed is removed, so repeated updates keep at
		// most one.
		MouseListener hover = (MouseListener) button.getClientProperty(HOVER_LISTENER);
		if (hover != null) {
			button.removeMouseListener(hover);
		}
		
		// A null link leaves the button as plain text with no click action, hover underline or
		// hand cursor.
		if (link != null) {
			hover = new MouseAdapter() {
				@Override
				public void mouseExited(MouseEvent e) { button.setBorder(emptyBorder); }
				@Override
				public void mouseEntered(MouseEvent e) { button.setBorder(underlineBorder); }
			};
			button.addMouseListener(hover);
			button.putClientProperty(HOVER_LISTENER, hover);
			
			addURLAction(button, link);
			useHandCursor(button);
		} else {
			useDefaultCursor(button);
		}
	}
	
	/** Installs text and optional URL automation into the buttons. Assumes matching lists. **/
	public static void updateTextLinkButtons(JButton[] buttons, List<LinkedText> links) {
		// Checked only when assertions are enabled; otherwise a shorter list throws from get and
		// extra entries are ignored.
		assert(buttons.length == links.size());
		int i = 0;
		for (JButton button: buttons) {
			LinkedText linkedText = links.get(i++);
			updateTextLinkButton(button, linkedText.getText(), linkedText.getLinkUrl());
		}
	}
	
	/** Creates a link button for each LinkedText element. **/
	public static JButton[] createTextLinkButtons(List<LinkedText> links) {
		JButton[] buttons = new JButton[links.size()];
		
		int i = 0;
		for (LinkedText link: links) {
			buttons[i++] = createTextLinkButton(link.getText(), link.getLinkUrl()); 
		}
		
		return buttons;
	}
	
	
	/** Creates a button with a "click" image and a URL link. **/
	public static JButton createGraphicLinkButton(Image image, final String link) {
		JButton button = new JButton(new ImageIcon(image));
		
		final EmptyBorder emptyBorder = new EmptyBorder(0, 0, 0, 0);
		button.setBorder(emptyBorder);
		// With no border and no filled content area, only the image shows.
		button.setContentAreaFilled(false);
		
		if (link != null) {
			useHandCursor(button);
		}
		button.setFocusable(false);
		
		// Installs the image and the URL action, replacing the icon set in the constructor.
		updateGraphicLinkButton(button, image, link);
		
		return button;
	}
	
	/** Installs image and optional URL automation into the button. **/
	public static void updateGraphicLinkButton(JButton button, Image image, final String link) {
		button.setIcon(new ImageIcon(image));
		
		// Removes only the first action listener, so each update swaps the URL action instead of
		// stacking another.
		ActionListener[] listeners = button.getActionListeners();
		if (listeners.length > 0) {
			button.removeActionListener(listeners[0]);
		}
		
		if (link != null) {
			addURLAction(button, link);
		}
	}
	
	/** Creates a graphic link button for each LinkedImage element. **/
	public static JButton[] createGraphicLinkButtons(List<LinkedImage> images) {
		List<JButton> list = new ArrayList<JButton>();
		
		for (LinkedImage li: images) {
			list.add(ComponentFactory.createGraphicLinkButton(li.getImage(), li.getLinkUrl()));
		}
		
		JButton[] buttons = new JButton[list.size()];
		list.toArray(buttons);
		
		return buttons;
	}
	
	/** Installs images and optional URL automation into the buttons. Assumes matching lists. **/
	public static void updateGraphicLinkButtons(JButton[] buttons, List<LinkedImage> images) {
		// Checked only when assertions are enabled; the lists are paired by index.
		assert(buttons.length == images.size());
		int i = 0;
		for (JButton button: buttons) {
			LinkedImage li = images.get(i++);
			updateGraphicLinkButton(button, li.getImage(), li.getLinkUrl());
		}
	}
	
	/** Calculates a color that is midway between the two input colors. **/
	private static Color midColor(Color c1, Color c2) {
		// Averages each channel with integer division, for example red 255 and 0 gives 127.
		return new Color(
			(c1.getRed() + c2.getRed())/2,
			(c1.getGreen() + c2.getGreen())/2,
			(c1.getBlue() + c2.getBlue())/2
			);
	}
	
}
