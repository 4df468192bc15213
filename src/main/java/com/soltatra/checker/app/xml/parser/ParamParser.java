/*
 * Builds a Param from a param element: the name attribute is copied as given, and the text body
 * becomes the content after its whitespace is normalized. ParametersParser later drops any Param
 * whose content ends up empty.
 */
package com.soltatra.checker.app.xml.parser;

import com.soltatra.checker.app.xml.Param;
import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;

import java.io.IOException;

public class ParamParser extends AbstractXmlElementParser
    {
    //-------------------------------------------------------------------------
    //---- Construction -------------------------------------------------------
    //-------------------------------------------------------------------------

    public ParamParser()
        {
        super( PARAM_ELEMENT, Param.class );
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
        Param           param = (Param) obj;
        String          attrib = null;

        attrib = in.getStringAttribute( NAME_ATTRIBUTE );
        param.setAttribName( attrib );
        }

    @Override
    public void readBody(
        XmlInputContext in,
        Object          object )
    throws XmlException, IOException
        {
        Param           param = (Param) object;
        String          content = null;

        // The body is trimmed first; then newlines turn into spaces and runs of two or more spaces
        // collapse into one. For example, "  x\n  y  " trims to "x\n  y", becomes "x   y" and ends
        // as "x y", while a body of only whitespace becomes "".
        content = in.parseStringContentBody().trim();
        content = content.replaceAll( "\n", " " );
        content = content.replaceAll( "  +", " " );
        param.setContent(content);
        }
    }
