package com.soltatra.honeybee.ui.view;

/**
 * Exception which informs the caller that the ViewPresenter does not understand the requested View.
 */
public class UnknownViewException extends Exception {
	/**
	 * Holds the requested view name, which may be null.
	 */
	protected String m_request;
	
	public UnknownViewException(String request) {
		m_request = request;
	}
	
	@Override
	public String getMessage() {
		// The message is built on demand from the name, since no message is passed to the
		// superclass.
		return "Unknown view requested from the view presenter: " + m_request;
	}
}
