/*
 * Operand extractor that returns null for any input, exposed as one shared DEFAULT instance.
 */
package com.soltatra.checker.app.xml;

import com.soltatra.space.core.SpaceException;
import com.soltatra.space.core.conditional.AbstractOperandExtractor;

import java.io.ObjectStreamException;

public class ElementNameExtractor extends AbstractOperandExtractor
{
    public Object extractFrom(Object from) throws SpaceException
    {
        return null;
    }

    /**
     * Built once when the class loads; readResolve hands back this same object.
     */
    public static final ElementNameExtractor DEFAULT = new ElementNameExtractor();

    // Keeps the shared instance when deserialized
    protected Object readResolve() throws ObjectStreamException
    {
        return DEFAULT;
    }
}
