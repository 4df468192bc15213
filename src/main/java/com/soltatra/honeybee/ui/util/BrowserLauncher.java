package com.soltatra.honeybee.ui.util;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens a link in the system's web browser.
 */
public class BrowserLauncher {

	private BrowserLauncher() {
	}

	/** Opens the url in the browser: java.awt.Desktop where it can browse, else xdg-open. **/
	public static void openURL(String url) throws IOException {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			try {
				Desktop.getDesktop().browse(new URI(url));
			} catch (URISyntaxException e) {
				// Only the message is carried over; the URISyntaxException is not set as the
				// cause.
				throw new IOException(e.getMessage());
			}
		} else {
			// Without desktop browse support, xdg-open is started; its exit status is not awaited
			// or checked.
			new ProcessBuilder("xdg-open", url).start();
		}
	}
}
