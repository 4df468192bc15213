/*
 * Contract for taking a left operand from a source and testing it with an operator against a right
 * operand.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.space.core.SpaceException;
import com.soltatra.space.core.conditional.operator.Operator;

import java.io.Serializable;

public interface OperandExtractor extends Serializable
{
	boolean evaluate( Operator op, Object source, Object rhs ) throws SpaceException;
}
