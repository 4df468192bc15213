package com.soltatra.checker.app;

/**
 * Types of test results tracked by the config checker
 */
public enum TestResultType
{
  UNKNOWN(0, "Unknown"),
  PASS(1, "Pass"),
  FAIL(2, "Fail"),
  PASS_ON_ABSENT(3, "PassOnAbsent"),
  FAIL_ON_ABSENT(4, "FailOnAbsent"),
  IGNORE_ON_ABSENT(5, "IgnoreOnAbsent"),
  ERROR(6, "Error"),
  PASS_SO_FAR(7, "PassSoFar"),
  FAIL_SO_FAR(8, "FailSoFar"),
  UNAVAILABLE(9, "Unavailable");

  private final int        m_id;
  private final String     m_name;
  TestResultType(int id, String name) { m_id = id; m_name = name; }

  /**
   * Obtain the numeric ID of this test result type
   * @return test result type
   */
  public int getId()
  {
    return m_id;
  }

  /**
   * Obtain the name of this type
   * @return type name
   */
  public String getName()
  {
    return m_name;
  }
}
