/*
 * Lets an extractor add its last extracted value to a map under its own key.
 */
package com.soltatra.space.core.conditional;

import com.soltatra.space.core.SpaceException;

import java.util.Map;

public interface ActualCollectable
{
	void collectExtractedValue( Map actuals ) throws SpaceException;
	Object getCollectableKey();
}
