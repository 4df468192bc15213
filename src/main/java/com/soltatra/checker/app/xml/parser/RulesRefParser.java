/*
 * Collects rule-ref elements into a RulesRef. readBody loops while the next element is a rule-ref
 * element and has the input context parse each one. Results that are RuleRef objects are added in
 * document order, and the first element of another kind ends the loop.
 */
package com.soltatra.checker.app.xml.parser;

import com.soltatra.checker.app.xml.RuleRef;
import com.soltatra.checker.app.xml.RulesRef;
import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;

import java.io.IOException;

public class RulesRefParser extends AbstractXmlElementParser
    {
    //-------------------------------------------------------------------------
    //---- Construction -------------------------------------------------------
    //-------------------------------------------------------------------------

    public RulesRefParser()
        {
        super( RULES_REF_ELEMENT, RulesRef.class );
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
        RulesRef          rulesRef        = (RulesRef) object;
        Object              obj             = null;
        boolean             ruleRefParsed   = false;
        RuleRef             ruleRef         = null;

        do
            {
            // Cleared on each pass so the loop stops on the first pass that finds no rule-ref
            // element start.
            ruleRefParsed   = false;

            if  ( in.detectElementStart( RULE_REF_ELEMENT ) )
                {
                obj     = in.maybeParseObjectElement();

                if  ( null == obj )
                    {
                    System.out.println( "RulesRefParser.readBody o=null" );
                    }
                else if ( obj instanceof RuleRef )
                    {
                    ruleRef     = (RuleRef) obj;
                    rulesRef.add( ruleRef );
                    }
                else
                    {
                    System.out.println( "RulesRefParser.readBody o=" + obj.getClass().getSimpleName() );
                    }

                // Set even when the result was null or of another type. Those results are only
                // printed to standard output and not added, and parsing goes on with the next
                // element.
                ruleRefParsed   = true;
                }

            }
        while ( ruleRefParsed );
        }
    }
