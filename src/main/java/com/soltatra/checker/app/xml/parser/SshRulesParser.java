/*
 * Collects ssh-rule elements into an SshRules object. readBody loops while the next element is an
 * ssh-rule element and has the input context parse each one. Results that are SshRule objects are
 * added in document order, and the first element of another kind ends the loop.
 */
package com.soltatra.checker.app.xml.parser;

import com.soltatra.checker.app.xml.SshRule;
import com.soltatra.checker.app.xml.SshRules;
import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;

import java.io.IOException;

public class SshRulesParser extends AbstractXmlElementParser
    {
    //-------------------------------------------------------------------------
    //---- Construction -------------------------------------------------------
    //-------------------------------------------------------------------------

    public SshRulesParser()
        {
        super( SSH_RULES_ELEMENT, SshRules.class );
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
        SshRules           sshRules         = (SshRules) object;
        Object          obj             = null;
        boolean         sshRuleParsed     = false;
        SshRule          sshRule          = null;

        do
            {
            // Cleared on each pass so the loop stops on the first pass with no ssh-rule element
            // start.
            sshRuleParsed    = false;

            if  ( in.detectElementStart( SSH_RULE_ELEMENT ) )
                {
                obj     = in.maybeParseObjectElement();

                if  ( null == obj )
                    {
                    System.out.println( "SshRulesParser.readBody o=null" );
                    }
                else if ( obj instanceof SshRule )
                    {
                    sshRule     = (SshRule) obj;
                    sshRules.add( sshRule );
                    }
                else
                    {
                    System.out.println( "SshRulesParser.readBody o=" + obj.getClass().getSimpleName() );
                    }

                // Set even when the result was null or of another type. Those results are only
                // printed to standard output and not added, so parsing still moves on to the next
                // element.
                sshRuleParsed = true;
                }

            }
        while ( sshRuleParsed );
        }
    }
