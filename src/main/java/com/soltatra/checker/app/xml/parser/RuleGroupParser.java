/*
 * Fills a RuleGroup from a rule-group element. readAttributes copies the id, class and name
 * strings, the oid only when it is present, and two boolean flags that default to false. readBody
 * reads the description, skips any ACL elements and then stores an optional children element
 * parsed by the input context.
 */
package com.soltatra.checker.app.xml.parser;

import com.soltatra.checker.app.xml.Children;
import com.soltatra.checker.app.xml.RuleGroup;
import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;

import java.io.IOException;

public class RuleGroupParser extends AbstractXmlElementParser
    {
    //-------------------------------------------------------------------------
    //---- Construction -------------------------------------------------------
    //-------------------------------------------------------------------------

    public RuleGroupParser()
        {
        super( RULE_GROUP_ELEMENT, RuleGroup.class );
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
        RuleGroup           ruleGroup         = (RuleGroup) obj;
        String			attrib                  = null;

        attrib = in.getStringAttribute( ID_ATTRIBUTE );
        ruleGroup.setAttribId( attrib );

		// setAttribOid is called only when the attribute exists, so an omitted oid leaves the
		// RuleGroup's oid untouched. By contrast, id, class and name are read unconditionally.
		if	( in.attributeExists( OID_ATTRIBUTE ) )
			{
			attrib = in.getStringAttribute( OID_ATTRIBUTE );
			ruleGroup.setAttribOid( attrib );
			}

        attrib = in.getStringAttribute( CLASS_ATTRIBUTE );
        ruleGroup.setAttribClass( attrib );

        attrib = in.getStringAttribute( NAME_ATTRIBUTE );
        ruleGroup.setAttribName( attrib );

        // Both flags fall back to false when their attribute is missing, so only an explicit true
        // sets them.
        ruleGroup.setAttribTopLevel( in.attributeExists( TOP_LEVEL_ATTRIBUTE ) ? in.getBooleanAttribute( TOP_LEVEL_ATTRIBUTE ) : false );
        ruleGroup.setAttribRoot( in.attributeExists( IS_ROOT_ATTRIBUTE ) ? in.getBooleanAttribute( IS_ROOT_ATTRIBUTE ) : false );
        }

    @Override
    public void readBody(
        XmlInputContext in,
        Object          object )
    throws XmlException, IOException
        {
        RuleGroup           ruleGroup            = (RuleGroup) object;
		Object				obj				 	= null;
        String				description         = null;

        description = parseDescription( in );
        ruleGroup.setDescription( description );

        // ACL elements are skipped one at a time until another kind is next; the children element
        // is looked for only after them.
        while( in.detectElementStart( OBJECT_ACL_ELEMENT ) )
            in.skipNextElement();

        if  ( in.detectElementStart( CHILDREN_ELEMENT ) )
            {
            obj     = in.maybeParseObjectElement();
            ruleGroup.setChildren( (Children) obj );
            }
        }
    }
