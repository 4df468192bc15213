package com.soltatra.checker.app;

/**
 * A test as defined by the policy file.
 */
public interface Test
{
  /**
   * The name by which this test is identified in the policy.
   */
  String getName();
}
