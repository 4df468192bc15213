/*
 * Element-event condition set under its own type; it adds no members to its parent.
 */
package com.soltatra.checker.app.xml;

import com.soltatra.space.core.conditional.listener.ElementEventConditions;

public class ElementNameConditions extends ElementEventConditions
{

}
