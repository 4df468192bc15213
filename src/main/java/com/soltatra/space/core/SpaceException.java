package com.soltatra.space.core;

import com.soltatra.common.util.ArrayUtil;
import com.soltatra.common.util.ResourceManager;
import com.soltatra.common.util.StringUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpaceException extends Exception implements LoggableException {

	/**
	 * Flag that is used to hide trace (for CLI use)
	 */
	public static boolean HIDE_TRACE = Boolean.getBoolean("com.soltatra.space.core.hidetrace");

	/**
	 * Additional information to be attached to the exception message.
	 */
	protected String m_addendum;

	/**
	 * The log message, created lazily by {@link #getLogMessage()} and cached.
	 */
	private String m_logMessage;

	/**
	 * @see #shouldPrintStackTrace()
	 */
	private boolean m_shouldPrintStackTrace = true;
	private String m_key;

	/**
	 * @see #setShouldDisplayStackTrace(boolean)
	 */
	private boolean m_shouldDisplayStackTrace = true;

	/**
	 * Constructor SpaceException
	 *
	 * @param cause
	 * @param key
	 * @param args
	 */
	public SpaceException(Throwable cause, String key, Object[] args) {
		// A null args array becomes an empty array so the lookup always gets arguments; the
		// message is localised at construction.
		super(ResourceManager.getInstance().getSafeString(key, (args == null ? ArrayUtil.EMPTY_OBJECTS : args)), cause);
		setKey(key);
	}

	/**
	 * Constructor SpaceException
	 *
	 * @param cause
	 */
	public SpaceException(Throwable cause) {
		// Leaves the key null, so getKey returns null for wrapped causes.
		super(cause);
	}

  public SpaceException(String message, Throwable cause) {
    super(message, cause);
  }

  public SpaceException(String key, Object[] args) {
		this(key, args, true);
	}

	/**
	 * Constructor SpaceException
	 *
	 * @param key
	 * @param args
	 * @param shouldPrintStackTrace
	 */
	public SpaceException(String key, Object[] args, boolean shouldPrintStackTrace) {
		super(ResourceManager.getInstance().getSafeString(key, (args == null ? ArrayUtil.EMPTY_OBJECTS : args)));
		m_shouldPrintStackTrace = shouldPrintStackTrace;
		setKey(key);
	}

	/**
	 * Constructor SpaceException
	 *
	 * @param key
	 */
	public SpaceException(String key) {
		super(ResourceManager.getInstance().getSafeString(key));
		setKey(key);
	}

	/**
	 * Method getMessage
	 */
	public String getMessage() {
		// The addendum goes on its own line after the localised message.
		if (m_addendum == null)
			return super.getMessage();
		else
			return super.getMessage() + '\n' + getAddendum();
	}

	/**
	 * Method getBasicMessage
	 *
	 * @return
	 */
	protected String getBasicMessage() {
		return super.getMessage();
	}

	/**
	 * Method getAddendum
	 */
	public String getAddendum() {
		return m_addendum;
	}

	/**
	 * Method setAddendum
	 */
	public void setAddendum(String addendum) {
		m_addendum = addendum;
	}

	/**
	 * Method getStackTraceAsString
	 */
	public String getStackTraceAsString() {
		return getStackTraceAsString(this);
	}

	/**
	 * Method store
	 */
	public void store() {
		store(this);
	}

	/**
	 * @see com.soltatra.space.core.LoggableException#shouldPrintStackTrace()
	 */
	public boolean shouldPrintStackTrace() {
		return m_shouldPrintStackTrace;
	}

	/**
	 * Sets m_shouldPrintStackTrace.
	 *
	 * @param shouldPrintStackTrace
	 *            The shouldPrintStackTrace to set
	 */
	public void setShouldPrintStackTrace(boolean shouldPrintStackTrace) {
		m_shouldPrintStackTrace = shouldPrintStackTrace;
	}

	/**
	 *
	 * @param shouldDisplayStackTrace
	 *
	 * insures that the stack trace of an exception is not contatenated to the logMessage
	 *
	 */
	public void setShouldDisplayStackTrace(boolean shouldDisplayStackTrace) {
		m_shouldDisplayStackTrace = shouldDisplayStackTrace;
	}

	/**
	 * @see com.soltatra.space.core.LoggableException#getLogMessage()
	 */
	public final String getLogMessage() {
		// Cached on first use, so later changes to the addendum or display flag do not change the
		// logged text.
		if (m_logMessage == null) {
			m_logMessage = createLogMessage();
		}
		return m_logMessage;
	}

	/**
	 * Method createLogMessage
	 *
	 * @return
	 */
	protected String createLogMessage() {
		return createLogMessage(this, m_shouldDisplayStackTrace);
	}

	/**
	 * Method addSummaryMessage
	 *
	 * @param sb
	 * @param dupeSet
	 */
	public void addSummaryMessage( StringBuffer sb, Set dupeSet ) {
		createMessageSummary( this, sb, dupeSet );
	}

	/**
	 * Method createMessageSummary
	 * creates a set of unique summary lines, appended to sb, for the given exception
	 *
	 * @param t
	 * @param sb
	 * @param dupeSet
	 */
	public static void createMessageSummary( Throwable t, StringBuffer sb, Set dupeSet ) {
	    // A SpaceException that wraps another is skipped down to the inner one, so the summary
	    // shows the innermost SpaceException message.
	    if( t instanceof SpaceException && t.getCause() instanceof SpaceException ) {
	        // unwrap a SpaceException wrapped in another SpaceException
	        ((SpaceException)t.getCause()).addSummaryMessage( sb, dupeSet );
	    } else {
	        String msg = t.getLocalizedMessage();
	        String toAppend = "";
	        if( msg != null) {
	            // get exception message followed by at most one topmost stacktrace line
	            String splitRegex = "((?:^.*$\\r?\\n?)+?)(^\\s+at\\s+[^(]+\\([^:]+(\\:\\d+\\)){0,1}$\\r?\\n?)((?:^.*$\\r?\\n?)+?)";
	            Pattern p = Pattern.compile( splitRegex, Pattern.MULTILINE );
	            Matcher m = p.matcher(msg);
	            // log msg and firstline of stack trace
	            if( m.matches() ) {
	                if( m.group(1) != null ) {
	                    toAppend = m.group(1);
	                } else {
	                    toAppend = StringUtil.firstLine(msg);
	                }
	            } else {
	                // at most 15 first lines
	                toAppend = StringUtil.head(msg,15);
	            }
	        }
	        // dupeSet is shared across calls so identical summaries, including the empty one for
	        // null messages, appear once.
	        if( !dupeSet.contains( toAppend ) ) {
	            sb.append( toAppend );
	            sb.append( "\n" );
	            dupeSet.add( toAppend );
	        }
	    }
	}

	/**
	 * Method createLogMessage
	 *
	 * @param t
	 * @param shouldDisplayStackTrace
	 */
	public static String createLogMessage(Throwable t, boolean shouldDisplayStackTrace) {
		if (shouldDisplayStackTrace) {
			// The message and trace are joined through the "exception.loggedMessage" bundle entry.
			String out = new LocalizableString("exception.loggedMessage", new Object[]{t.getMessage(), getStackTraceAsString(t)}).toString();
			return out;
		} else {
			return t.getMessage();
		}
	}

	/**
	 * Method getStackTraceAsString
	 *
	 * @param t
	 */
	public static String getStackTraceAsString(Throwable t) {
		StringWriter swriter = new StringWriter();
		PrintWriter pwriter = new PrintWriter(swriter);
		t.printStackTrace(pwriter);
		return swriter.toString();
	}

	/**
	 * Method store
	 *
	 * @param lte
	 */
	public static void store(LoggableException lte) {
		// HIDE_TRACE suppresses the printed trace for every exception but not the logged message.
		if (lte.shouldPrintStackTrace() && !HIDE_TRACE) {
			lte.printStackTrace();
		}
		String message = lte.getLogMessage();
		if (message != null) {
			System.err.println(message);
		}
	}

	/**
	 * Method asSpaceException
	 *
	 * @param e
	 */
	public static SpaceException asSpaceException(Throwable e) {
		if(e instanceof SpaceException) {
			return (SpaceException) e;
		} else {
			// The wrapped exception has no key and takes its message from the cause.
			return new SpaceException(e);
		}
	}

	/**
	 * @param key
	 */
	public void setKey(String key) {
		m_key = key;
	}

	/**
	 * @return
	 */
	public String getKey() {
		return m_key;
	}
}
