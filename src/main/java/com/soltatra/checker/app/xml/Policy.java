/*
 * A policy entry; inherits all of PolicyTest and adds no members.
 */
package com.soltatra.checker.app.xml;

public class Policy extends PolicyTest
{
	
}
