/*
 * A SpaceException that never asks for its stack trace to be printed, and that store logs only
 * after shouldLogMessage(true).
 */
package com.soltatra.space.core;

public class ValidationException extends SpaceException {

	private boolean m_logMessage = false;

	public ValidationException(Throwable detail, String key, Object[] args) {
		super(detail, key, args);
	}

	public ValidationException(Throwable detail) {
		super(detail);
	}

	public ValidationException(String key, Object[] args) {
		super(key, args);
	}

	public ValidationException(String key) {
		super(key);
	}

	public boolean shouldPrintStackTrace() {
		return false;
	}

	public void shouldLogMessage(boolean doLog) {
		m_logMessage = doLog;
	}

	public boolean shouldLogMessage() {
		return m_logMessage;
	}

	/**
	 * Off by default. When enabled, the shared store path skips printStackTrace, but the log
	 * message may still include the trace text.
	 */
	public void store() {
		if (m_logMessage) {
			store(this);
		}
	}

}
