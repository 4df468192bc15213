/*
 * Fills a Policy from a policy element. readAttributes copies the id, name and external id
 * strings. readBody reads the description and skips any ACL elements, then parses and stores an
 * optional children element. Finally it skips any ranges and node-groupable-scope elements. A
 * children element is looked for only once, right after the ACLs.
 */
package com.soltatra.checker.app.xml.parser;

import com.soltatra.checker.app.xml.Children;
import com.soltatra.checker.app.xml.Policy;
import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;

import java.io.IOException;

public class PolicyParser extends AbstractXmlElementParser
    {
    //-------------------------------------------------------------------------
    //---- Construction -------------------------------------------------------
    //-------------------------------------------------------------------------

    public PolicyParser()
        {
        super( POLICY_ELEMENT, Policy.class );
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
        Policy           policy                  = (Policy) obj;
        String			attrib                  = null;

        attrib = in.getStringAttribute( ID_ATTRIBUTE );
        policy.setAttribId( attrib );

        attrib = in.getStringAttribute( NAME_ATTRIBUTE );
        policy.setAttribName( attrib );

        attrib = in.getStringAttribute( EXTERNAL_ID_ATTRIBUTE );
        policy.setAttribExternalId( attrib );
        }

    @Override
    public void readBody(
        XmlInputContext in,
        Object          object )
    throws XmlException, IOException
        {
        Policy     			policy              = (Policy) object;
		Object				obj				 	= null;
        String				description         = null;
        Children	       children			= null;

        description = parseDescription( in );
        policy.setDescription( description );

        // ACL elements are skipped one at a time until another kind is next, so they must come
        // before the children element.
        while( in.detectElementStart( OBJECT_ACL_ELEMENT ) )
            in.skipNextElement();

		// When this element is absent, setChildren is never called and the Policy keeps its
		// initial children value.
		if	( in.detectElementStart( CHILDREN_ELEMENT ) )
			{
			obj		= in.maybeParseObjectElement();
			children	= (Children) obj;
			policy.setChildren( children );
			}

        // These two kinds may follow the children in any order and number; both are skipped
        // without being stored.
        while ( in.detectElementStart( RANGES_ELEMENT ) ||
                in.detectElementStart( NODE_GROUPABLE_SCOPE_ELEMENT ) )
            in.skipNextElement();
        }
    }
