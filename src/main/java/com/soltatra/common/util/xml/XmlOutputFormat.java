/*
 * Maps a class to the generator that writes its instances as XML.
 */
package com.soltatra.common.util.xml;

public interface XmlOutputFormat {

    public XmlElementGenerator getGeneratorForClass( Class clazz ) throws XmlNoGeneratorForClassException;
}
