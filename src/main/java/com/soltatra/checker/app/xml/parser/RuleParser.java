/*
 * Fills a Rule from a rule element. readAttributes copies the id, class, name and type strings,
 * plus the oid when it is present. readBody reads the description and skips any run of ACL,
 * severity, real-time and actions elements. It then stores an optional parameters element parsed
 * by the input context.
 */
package com.soltatra.checker.app.xml.parser;

import com.soltatra.checker.app.xml.Parameters;
import com.soltatra.checker.app.xml.Rule;
import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;

import java.io.IOException;

public class RuleParser extends AbstractXmlElementParser
    {
    //-------------------------------------------------------------------------
    //---- Construction -------------------------------------------------------
    //-------------------------------------------------------------------------

    public RuleParser()
        {
        super( RULE_ELEMENT, Rule.class );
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
        Rule           rule = (Rule) obj;
        String          attrib = null;

        attrib = in.getStringAttribute( ID_ATTRIBUTE );
        rule.setAttribId( attrib );

        // The oid setter runs only when the attribute is present, while the other four attributes
        // are read whether or not they appear.
        if ( in.attributeExists( OID_ATTRIBUTE ) )
            {
            attrib = in.getStringAttribute( OID_ATTRIBUTE );
            rule.setAttribOid( attrib );
            }

        attrib = in.getStringAttribute( CLASS_ATTRIBUTE );
        rule.setAttribClass( attrib );

        attrib = in.getStringAttribute( NAME_ATTRIBUTE );
        rule.setAttribName( attrib );

        attrib = in.getStringAttribute( TYPE_ATTRIBUTE );
        rule.setAttribType( attrib );
        }

    @Override
    public void readBody(
        XmlInputContext in,
        Object          object )
    throws XmlException, IOException
        {
        Rule          rule = (Rule) object;
        String          description = null;

        description = parseDescription( in );
        rule.setDescription( description );

        // The four skipped kinds can appear in any order and number, since the test is repeated
        // after each skip, and none of them is stored.
        while ( in.detectElementStart( OBJECT_ACL_ELEMENT ) ||
                in.detectElementStart( SEVERITY_ELEMENT ) ||
                in.detectElementStart( REAL_TIME_ELEMENT ) ||
                in.detectElementStart( ACTIONS_ELEMENT )
                          )
            in.skipNextElement();

        Object          obj = null;

        // Parameters are looked for only once, after the skipped elements; when they are absent,
        // setParameters is not called. ParametersParser has already dropped any param with empty
        // content.
        if ( in.detectElementStart( PARAMETERS_ELEMENT ) )
			{
			obj     = in.maybeParseObjectElement();
			rule.setParameters( (Parameters) obj );
			}
        }
    }
