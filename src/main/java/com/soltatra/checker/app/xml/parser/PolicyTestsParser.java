/*
 * Builds a PolicyTests collection; the local named rules holds that object. readAttributes copies
 * the generating-version string. readBody loops over the body, adding each test group, content
 * test and policy in document order and skipping custom-select-type elements. It stops at the
 * first element of any other kind.
 */
package com.soltatra.checker.app.xml.parser;

import com.soltatra.checker.app.xml.ContentTest;
import com.soltatra.checker.app.xml.Policy;
import com.soltatra.checker.app.xml.PolicyTests;
import com.soltatra.checker.app.xml.TestGroup;
import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;

import java.io.IOException;

public class PolicyTestsParser extends AbstractXmlElementParser
    {
    //-------------------------------------------------------------------------
    //---- Construction -------------------------------------------------------
    //-------------------------------------------------------------------------

    public PolicyTestsParser()
        {
        super( POLICY_TESTS_ELEMENT, PolicyTests.class );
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
        PolicyTests           rules = (PolicyTests) obj;
        String          attrib = null;

        attrib = in.getStringAttribute( GENERATING_VERSION_ATTRIBUTE );
        rules.setAttribGeneratingVersion( attrib );
        }

    @Override
    public void readBody(
        XmlInputContext in,
        Object          object )
    throws XmlException, IOException
        {
        PolicyTests           rules = (PolicyTests) object;
        TestGroup          ruleGroup = null;
        ContentTest		 contentTest			    = null;
        Policy                policy = null;
        boolean         parsed = false;

        do
            {
            // Reset every pass and set again by each branch that consumes an element, so the loop
            // ends only when none of the four kinds is next.
            parsed  = false;

            if  ( in.detectElementStart( TEST_GROUP_ELEMENT ) )
                {
                // The input context parses the element and its result is added in the order met,
                // so groups, content tests and policies may be interleaved.
                ruleGroup   = (TestGroup) in.maybeParseObjectElement();
                rules.add( ruleGroup );
                parsed      = true;
                }
			else if	( in.detectElementStart( CONTENT_TEST_ELEMENT ) )
				{
				contentTest		= (ContentTest) 	in.maybeParseObjectElement();
				rules.add( contentTest );
				parsed          = true;
				}
            else if ( in.detectElementStart( POLICY_ELEMENT ) )
                 {
                 policy = (Policy) in.maybeParseObjectElement();
                 rules.add( policy );
                 parsed          = true;
                 }
			else if	( in.detectElementStart( CUSTOM_SELECT_TYPE_ELEMENT ) )
				{
				// Custom select types are consumed but not stored, and they still count as
				// progress, so the loop continues.
				in.skipNextElement();
				parsed = true;
				}
            }
        while ( parsed );
        }
    }
