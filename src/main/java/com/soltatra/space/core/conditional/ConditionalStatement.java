package com.soltatra.space.core.conditional;

/**
 * Marker interface for conditional statements.
 */

public interface ConditionalStatement
{
}
