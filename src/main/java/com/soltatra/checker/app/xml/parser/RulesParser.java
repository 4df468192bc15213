/*
 * Builds a Rules collection. readAttributes copies the generating-version string. readBody loops
 * over the body, adding each rule group and rule in document order, and stops at the first element
 * of any other kind.
 */
package com.soltatra.checker.app.xml.parser;

import com.soltatra.checker.app.xml.Rule;
import com.soltatra.checker.app.xml.RuleGroup;
import com.soltatra.checker.app.xml.Rules;
import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;

import java.io.IOException;

public class RulesParser extends AbstractXmlElementParser
    {
    //-------------------------------------------------------------------------
    //---- Construction -------------------------------------------------------
    //-------------------------------------------------------------------------

    public RulesParser()
        {
        super( RULES_ELEMENT, Rules.class );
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
        Rules           rules = (Rules) obj;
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
        Rules           rules = (Rules) object;
        RuleGroup          ruleGroup = null;
		Rule		 rule			    = null;
        boolean         parsed = false;

        do
            {
            // Rule groups are tested before rules on every pass, but since each pass handles one
            // element, groups and rules can be freely interleaved.
            if  ( in.detectElementStart( RULE_GROUP_ELEMENT ) )
                {
				// The result of the input context's parse is cast to RuleGroup and added as it is.
				ruleGroup = (RuleGroup) in.maybeParseObjectElement();
				rules.add( ruleGroup );
                parsed = true;
                }
			else if	( in.detectElementStart( RULE_ELEMENT ) )
				{
				rule			= (Rule) 	in.maybeParseObjectElement();
				rules.add( rule );
                parsed = true;
				}
            else
                {
                // The flag is assigned in every branch, so unlike the other list parsers it needs
                // no reset at the top of the loop; this branch is the one that ends it.
                parsed = false;
                }
            }
        while ( parsed );
        }
    }
