/*
 * Gathers param elements into a Parameters object. readBody loops while the next element is a
 * param element and has the input context parse each one. Only Param results with non-empty
 * content are kept, and the first element of another kind ends the loop.
 */
package com.soltatra.checker.app.xml.parser;

import com.soltatra.checker.app.xml.Param;
import com.soltatra.checker.app.xml.Parameters;
import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;

import java.io.IOException;

public class ParametersParser extends AbstractXmlElementParser
    {
    //-------------------------------------------------------------------------
    //---- Construction -------------------------------------------------------
    //-------------------------------------------------------------------------

    public ParametersParser()
        {
        super( PARAMETERS_ELEMENT, Parameters.class );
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
        Parameters      parameters      = (Parameters) object;
        Object          obj             = null;
        boolean         paramParsed     = false;
        Param           param           = null;
        String          content         = null;

        do
            {
            // Cleared each pass so the loop ends on the first pass that finds no param element
            // start.
            paramParsed = false;

            if  ( in.detectElementStart( PARAM_ELEMENT ) )
                {
                obj     = in.maybeParseObjectElement();

                if  ( null == obj )
                    {
                    System.out.println( "ParametersParser.readBody o=null" );
                    }
                else if ( obj instanceof Param )
                    {
                    param       = (Param) obj;
                    content     = param.getContent();

                        // ParamParser has already trimmed and collapsed the content. A param whose
                        // body was blank or only spaces therefore has length 0 here and is left
                        // out, and a null content is left out too.
                        if  ((null != content) && (content.length() > 0))
                            {
                            parameters.add( param );
                            }
                    }
                else
                    {
                    System.out.println( "ParametersParser.readBody o=" + obj.getClass().getSimpleName() );
                    }

                // Set for null and unexpected results as well, which are only printed to standard
                // output, so one odd element does not end the list.
                paramParsed = true;
                }

            }
        while ( paramParsed );
        }
    }
