/*
 * Builds a RuleRef from a rule-ref element: the name attribute is copied, and each nested path
 * element is parsed by the input context and passed to setPath.
 */
package com.soltatra.checker.app.xml.parser;

import com.soltatra.checker.app.xml.Path;
import com.soltatra.checker.app.xml.RuleRef;
import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;

import java.io.IOException;

public class RuleRefParser extends AbstractXmlElementParser
    {
    //-------------------------------------------------------------------------
    //---- Construction -------------------------------------------------------
    //-------------------------------------------------------------------------

    public RuleRefParser()
        {
        super( RULE_REF_ELEMENT, RuleRef.class );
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
        RuleRef         ruleRef = (RuleRef) obj;
        String          name = null;

        name = in.getStringAttribute( NAME_ATTRIBUTE );
        ruleRef.setAttribName( name );
        }

    @Override
    public void readBody(
        XmlInputContext in,
        Object          object )
    throws XmlException, IOException
        {
        RuleRef      ruleRef = (RuleRef) object;
        Object          obj = null;

        // Loops while the next element is a path element. Several paths lead to several setPath
        // calls in document order, the first other element ends the loop, and a body with no path
        // leaves setPath uncalled.
        while( in.detectElementStart( PATH_ELEMENT ) )
            {
            obj = in.maybeParseObjectElement();
            // The parsed object is cast to Path, with any paths nested inside it already attached
            // by PathParser.
            Path        path = (Path) obj;
            ruleRef.setPath( path );
            }
        }
    }
