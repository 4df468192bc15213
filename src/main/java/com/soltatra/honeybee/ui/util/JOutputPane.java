/*
 * Appends and clears styled text in a text pane backed by a DefaultStyledDocument, choosing one of
 * four named styles by integer code. The styles are built the first time any style is requested,
 * so appendText needs no setup beforehand.
 */
package com.soltatra.honeybee.ui.util;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class JOutputPane extends JTextPane {
	public static final int TEXT_STYLE_NORMAL	= 0;
	public static final int TEXT_STYLE_BOLD		= 1;
	public static final int TEXT_STYLE_GOOD		= 2;
	public static final int TEXT_STYLE_BAD		= 3;
	
	public JOutputPane() {
		super(new DefaultStyledDocument());
	}
	
	public void appendText(String text, int style) {
		try {
			// Inserting at the current length appends to the end, which is always a valid offset,
			// so a BadLocationException is rethrown unchecked.
			getDocument().insertString(getDocument().getLength(), text, getStyle(style));
		} catch (BadLocationException e) {
			throw new IllegalStateException();
		}
	}
	
	public void clear() {
		try {
			getDocument().remove(0, getDocument().getLength());
		} catch (BadLocationException e) {
			throw new IllegalStateException();
		}
	}
	
	private Style getStyle(int style) {
		// The presence of "normal" marks that the styles already exist. Bold, good and bad each
		// inherit from normal, so a change to normal carries into all three.
		if (getStyle("normal") == null) {
			Style defaultStyle = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
			
			Style normalStyle = addStyle("normal", defaultStyle);
			
			Style boldStyle = addStyle("bold", normalStyle);
			StyleConstants.setBold(boldStyle, true);
			
			Style goodStyle = addStyle("good", normalStyle);
			StyleConstants.setForeground(goodStyle, Color.green.darker());
			StyleConstants.setBold(goodStyle, true);
			
			Style badStyle = addStyle("bad", normalStyle);
			StyleConstants.setForeground(badStyle, Color.red.darker());
			StyleConstants.setBold(badStyle, true);
			
			addStyle("bad", badStyle);
		}
		
		switch (style) {
		case TEXT_STYLE_NORMAL:
			return getStyle("normal");
		case TEXT_STYLE_BOLD:
			return getStyle("bold");
		case TEXT_STYLE_GOOD:
			return getStyle("good");
		case TEXT_STYLE_BAD:
			return getStyle("bad");
		default:
			// Any code outside the four constants fails here; for example, 4 throws
			// IllegalStateException.
			throw new IllegalStateException();
		}
	}
}
