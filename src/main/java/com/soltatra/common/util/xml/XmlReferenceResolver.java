/*
 * Callback that resolves a reference using the state of an input context.
 */
package com.soltatra.common.util.xml;

public interface XmlReferenceResolver {

    public void resolveReference( XmlInputContext context ) throws XmlException;

}
