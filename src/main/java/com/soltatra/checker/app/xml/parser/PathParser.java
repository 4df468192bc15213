/*
 * Builds a Path from a path element. The name attribute is copied, and each nested path element in
 * the body is parsed by the input context and handed to setChildPath, so a path can hold further
 * paths inside it. The loop runs only while the next element is another path element.
 */
package com.soltatra.checker.app.xml.parser;

import com.soltatra.checker.app.xml.Path;
import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;

import java.io.IOException;

public class PathParser extends AbstractXmlElementParser
    {
    //-------------------------------------------------------------------------
    //---- Construction -------------------------------------------------------
    //-------------------------------------------------------------------------

    public PathParser()
        {
        super( PATH_ELEMENT, Path.class );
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
        Path            path = (Path) obj;
        String          name = null;

        name = in.getStringAttribute( NAME_ATTRIBUTE );
        path.setAttribName( name );
        }

    @Override
    public void readBody(
        XmlInputContext in,
        Object          object )
    throws XmlException, IOException
        {
        Path                path = (Path) object;
        Object              obj = null;
        boolean             childPathParsed = false;
        Path                childPath = null;

        do
            {
            // Cleared each pass so the loop stops once no further path element start is found.
            childPathParsed = false;

            if  ( in.detectElementStart( PATH_ELEMENT ) )
                {
                // The nested element is parsed and cast to Path. With several sibling path
                // elements, setChildPath is called several times, in document order.
                obj     = in.maybeParseObjectElement();
                childPath = (Path) obj;
                path.setChildPath( childPath );
                childPathParsed = true;
                }

            }
        while ( childPathParsed );
        }
    }
