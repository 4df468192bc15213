package com.soltatra.space.core;

/**
 * Implemented by SpaceException, whose static store(LoggableException) drives these methods.
 */
public interface LoggableException extends SpaceExceptionInterface {

  /**
   * Logs this exception.
   */
  public void store();

  /**
   * @return The message to be logged for this exception.
   */
  public String getLogMessage();

  /**
   * @return True if the stack trace of this exception should be printed to the output stream
   *         as it is thrown.
   */
  public boolean shouldPrintStackTrace();

  /**
   * Prints the stack trace for this exception.
   */
  public void printStackTrace();
}
