/*
 * Formats a Throwable's stack frames, either as a list of strings or as one string with one frame
 * per line, each frame wrapped in a prefix and postfix. Overloads without a Throwable build a new
 * Exception, so the stack captured is the current call stack. Skip counts drop frames from the top
 * of that stack. Every overload ends up in either the list builder or the five-argument string
 * builder.
 */
package com.soltatra.common.util;

import java.util.ArrayList;
import java.util.List;

public abstract class StackTrace {

	public static String asString() {
		return asString(new Exception(), 1);
	}

	public static String asString(int nFramesToSkip) {
		return asString(new Exception(), "  [at ", "]", nFramesToSkip);
	}

	public static String asString(int nFramesToSkip, int count) {
		return asString(new Exception(), "  [at ", "]", nFramesToSkip, count);
	}

    public static List asList() {
		return asList(new Exception(), 1);
    }

	public static String asString(Throwable e) {
		return asString(e, 0);
	}

	public static final List asList(Throwable e) {
		return asList(e, 0);
	}

	public static String asString(Throwable e, int nFramesToIgnore) {
		return asString(e, "  [at ", "]", nFramesToIgnore);
	}

	private static List asList(Throwable e, int nFramesToIgnore) {
		StackTraceElement[] els = e.getStackTrace();
		// If nFramesToIgnore exceeds the frame count, the capacity is negative and the ArrayList
		// constructor throws.
		List aStack = new ArrayList(els.length - nFramesToIgnore);
		int count = els.length;
		for ( int at = nFramesToIgnore; at < count; ++at ) {
			StackTraceElement el = els[at];
			aStack.add(el.toString());
		}
		return aStack;
	}

	public static String asString(Throwable e, String prefix, String postfix,
		int nFramesToIgnore)
	{
		return asString(e, prefix, postfix, nFramesToIgnore, Integer.MAX_VALUE);
	}

	public static String asString(Throwable e, String prefix, String postfix,
		int nFramesToIgnore, int count)
	{
		StringBuffer sb = new StringBuffer();

		StackTraceElement[] els = e.getStackTrace();
		
		// Clamps count so nFramesToIgnore + count cannot overflow. For example, the default
		// Integer.MAX_VALUE with 2 skipped becomes MAX_VALUE - 2, and end is then the frame count.
		if (count > Integer.MAX_VALUE - nFramesToIgnore)
			count = Integer.MAX_VALUE - nFramesToIgnore;
			
		int end = Math.min(nFramesToIgnore + count, els.length);

		for(int at = nFramesToIgnore; at < end; ++at)
		{
			StackTraceElement el = els[at];

			// A newline goes between frames only, never before the first or after the last.
			if ( at != nFramesToIgnore )
				sb.append('\n');
		
			if ( prefix != null )
				sb.append(prefix);

			sb.append(el.getClassName()).append('.').append(el.getMethodName());
			// A frame reads like "  [at pkg.Cls.run(Cls.java:42)]" with the default prefix and
			// postfix.
			if ( el.isNativeMethod() )
			{
				sb.append("(Native Method)");
			}
			else if ( el.getFileName() != null )
			{
				sb.append('(');
				sb.append(el.getFileName());
				// A negative line number means it is unknown, so only the file name is shown.
				if ( el.getLineNumber() >= 0 )
				{
					sb.append(':').append(el.getLineNumber());
				}
				sb.append(')');
			}
			else
			{
				sb.append("(Unknown Source)");
			}
			
			if ( postfix != null )
				sb.append(postfix);
		}

		return sb.toString();
	}

}
