/*
 * Message and addendum accessors that SpaceException implements through LoggableException.
 */
package com.soltatra.space.core;

public interface SpaceExceptionInterface {

  public String getMessage();

  public String getStackTraceAsString();

  public String getAddendum();

  public void setAddendum(String addendum);
}
