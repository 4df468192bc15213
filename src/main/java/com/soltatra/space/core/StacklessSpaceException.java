package com.soltatra.space.core;

public class StacklessSpaceException extends SpaceException {

  /**
   * Construct an exception that will print only a message, and not produce any stacktrace
   * separated in the logs.
   *
   * @param key A key to a properties file, resolving to a localized string.
   */
  public StacklessSpaceException(String key) {
    // Both flags are cleared so neither a printed trace nor a trace in the log message appears.
    super(key);
    setShouldPrintStackTrace(false);
    setShouldDisplayStackTrace(false);
  }

  public StacklessSpaceException(String key, Object[] args) {
    super(key, args, false);
    setShouldPrintStackTrace(false);
    setShouldDisplayStackTrace(false);
  }

  public StacklessSpaceException(Throwable cause, String key, Object[] args) {
    super(cause, key, args);
    setShouldPrintStackTrace(false);
    setShouldDisplayStackTrace(false);
  }

  public StacklessSpaceException(Throwable cause) {
    // Causes with a null message fall back to toString so the exception always has a message.
    super(getMessage(cause), cause);
    setShouldPrintStackTrace(false);
    setShouldDisplayStackTrace(false);
  }

  private static String getMessage(Throwable cause) {
    return (cause.getMessage() == null) ? cause.toString() : cause.getMessage();
  }
}
