/*
 * Collects the child elements of a children element into a Children object. readBody loops while
 * the next element is a child element and lets the input context build each one. Results that are
 * Child objects are added in document order, and the first element of any other kind ends the
 * loop.
 */
package com.soltatra.checker.app.xml.parser;

import com.soltatra.checker.app.xml.Child;
import com.soltatra.checker.app.xml.Children;
import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;

import java.io.IOException;

public class ChildrenParser extends AbstractXmlElementParser
    {
    //-------------------------------------------------------------------------
    //---- Construction -------------------------------------------------------
    //-------------------------------------------------------------------------

    public ChildrenParser()
        {
        super( CHILDREN_ELEMENT, Children.class );
        }

    //-------------------------------------------------------------------------
    //---- Methods ------------------------------------------------------------
    //-------------------------------------------------------------------------

    @Override
    public void readBody(
        XmlInputContext in,
        Object          object )
        throws XmlException, IOException
        {
        Children           children         = (Children) object;
        Object          obj             = null;
        boolean         childParsed     = false;
        Child          child          = null;

        do
            {
            // Cleared at the start of every pass so the loop stops as soon as no child element
            // start is detected.
            childParsed    = false;

            if  ( in.detectElementStart( CHILD_ELEMENT ) )
                {
                obj     = in.maybeParseObjectElement();

                if  ( null == obj )
                    {
                    System.out.println( "ChildrenParser.readBody o=null" );
                    }
                else if ( obj instanceof Child )
                    {
                    child   = (Child) obj;
                    children.add( child );
                    }
                else
                    {
                    System.out.println( "ChildrenParser.readBody o=" + obj.getClass().getSimpleName() );
                    }

                // Set even when the result was null or not a Child, because a parse was still
                // attempted. Such results are only printed to standard output and never added, so
                // one odd element does not end the list.
                childParsed = true;
                }

            }
        while ( childParsed );
        }
    }
