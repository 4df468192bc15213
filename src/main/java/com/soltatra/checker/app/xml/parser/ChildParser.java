/*
 * Builds a Child from a child element using only its attributes: the reference id is copied as
 * given and the weight is read as an integer. readBody reads nothing, so a Child carries only
 * attribute data.
 */
package com.soltatra.checker.app.xml.parser;

import com.soltatra.checker.app.xml.Child;
import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;

import java.io.IOException;

public class ChildParser extends AbstractXmlElementParser
    {
    //-------------------------------------------------------------------------
    //---- Construction -------------------------------------------------------
    //-------------------------------------------------------------------------

    public ChildParser()
        {
        super( CHILD_ELEMENT, Child.class );
        }

    //-------------------------------------------------------------------------
    //---- Methods ------------------------------------------------------------
    //-------------------------------------------------------------------------

    @Override
    public void readAttributes(
        XmlInputContext in,
        Object          obj )
    throws XmlException
        {
        Child           child = (Child) obj;
        String          attrib = null;

        attrib = in.getStringAttribute( REFID_ATTRIBUTE );
        child.setAttribRefid( attrib );

        int         iattrib = 0;

        // When weight is absent the Child gets 1. When it is present, the bounds 0 and 99 are
        // passed to getIntegerAttribute, so weight="5" gives 5 and an omitted weight gives 1.
        if  ( in.attributeExists( WEIGHT_ATTRIBUTE ) )
            iattrib = in.getIntegerAttribute( WEIGHT_ATTRIBUTE, 0, 99 );
        else
            iattrib = 1;
        child.setWeight( iattrib );
        }

    @Override
    public void readBody(
        XmlInputContext in,
        Object          object )
    throws XmlException, IOException
        {
        }
    }
