/*
 * Turns a content-test element into a ContentTest. readAttributes copies the id, class, name and
 * external id strings and a displayable-output flag. readBody reads the body in a fixed order: the
 * description, then a run of ACL, severity, excluded-nodes and remediation elements that are
 * skipped. Next come an element-name condition, a content condition, an optional node-inclusion
 * condition that is skipped, and an optional rules reference. Both conditions arrive as
 * ConditionXmlParser.Proxy objects, so they must sit in exactly that position.
 */
package com.soltatra.checker.app.xml.parser;

import com.soltatra.checker.app.xml.ContentTest;
import com.soltatra.checker.app.xml.RulesRef;
import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;
import com.soltatra.space.core.SpaceException;
import com.soltatra.space.core.conditional.BasicConditionalVisitor;
import com.soltatra.space.core.conditional.Conditional;
import com.soltatra.space.core.conditional.ConditionalPredicate;
import com.soltatra.space.core.conditional.ContentConditions;
import com.soltatra.space.core.conditional.xml.ConditionXmlParser;

import java.io.IOException;

public class ContentTestParser extends AbstractXmlElementParser
    {
    //-------------------------------------------------------------------------
    //---- Construction -------------------------------------------------------
    //-------------------------------------------------------------------------

    public ContentTestParser()
        {
        super( CONTENT_TEST_ELEMENT, ContentTest.class );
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
        ContentTest           contentTest = (ContentTest) obj;
        String          attrib = null;

        attrib = in.getStringAttribute( ID_ATTRIBUTE );
        contentTest.setAttribId( attrib );

        attrib = in.getStringAttribute( CLASS_ATTRIBUTE );
        contentTest.setAttribClass( attrib );

        attrib = in.getStringAttribute( NAME_ATTRIBUTE );
        contentTest.setAttribName( attrib );

        attrib = in.getStringAttribute( EXTERNAL_ID_ATTRIBUTE );
        contentTest.setAttribExternalId( attrib );

        boolean         battrib = false;

        // An absent attribute gives false, so only an explicit value can make the flag true.
        if  ( in.attributeExists( DISPLAYABLE_ELEMENT_OUTPUT_ATTRIBUTE ) )
            battrib = in.getBooleanAttribute( DISPLAYABLE_ELEMENT_OUTPUT_ATTRIBUTE );
        else
            battrib = false;
        contentTest.setAttribDisplayableElementOutput( battrib );
        }

    @Override
    public void readBody(
        XmlInputContext in,
        Object          object )
    throws XmlException, IOException
        {
        final ContentTest           contentTest      = (ContentTest) object;
        Object                      obj             = null;
        String                      description     = null;
        Conditional                 conditional     = null;

        description = parseDescription( in );
        contentTest.setDescription( description );

        // The four skipped kinds may come in any order and number, because the test is rerun after
        // every skip. All of them must come before the first condition.
        while( in.detectElementStart( OBJECT_ACL_ELEMENT ) ||
               in.detectElementStart( SEVERITY_ELEMENT ) ||
               in.detectElementStart( EXCLUDED_NODES_ELEMENT ) ||
               in.detectElementStart( REMEDIATION_INSTRUCTIONS_ELEMENT ) )
            in.skipNextElement();

        ConditionXmlParser.Proxy        proxy = null;

        // The first object element after the skipped ones is cast to a proxy, and its conditional
        // is walked below to derive the element name.
        obj     = in.maybeParseObjectElement();
        proxy   = (ConditionXmlParser.Proxy) obj;
        conditional = proxy.getConditional();

        // The element name is taken from the right-hand operand of the predicates.
        try
        {
        // Each predicate visited overwrites the element name, so when the conditional holds
        // several predicates the last one visited decides it.
        conditional.accept( new BasicConditionalVisitor(){
            @Override
            public boolean visit(ConditionalPredicate cond) throws SpaceException
                {
                String          elemName = null;

                elemName    = cond.getRhsOperand().toString().trim();
                // After trimming, newlines become spaces and runs of two or more spaces shrink to
                // one. For example, "a\n   b" first becomes "a    b" and then "a b".
                elemName    = elemName.replaceAll( "\n", " " );
                elemName    = elemName.replaceAll( "  +", " " );
                contentTest.setElementName( elemName );
                return true;
                }
        } );
        }
        catch ( SpaceException e )
        {
        // readBody may only throw XmlException or IOException, so the visitor's checked
        // SpaceException is wrapped in an unchecked exception.
        throw new RuntimeException( e );
        }

        // The second object element supplies the content conditions, which are taken from the
        // proxy and cast to ContentConditions.
        obj     = in.maybeParseObjectElement();
        proxy   = (ConditionXmlParser.Proxy) obj;
        contentTest.setContentConditional( (ContentConditions) proxy.getConditions() );

        if  ( in.detectElementStart( NODE_INCLUSION_COND_ELEMENT ) )
            in.skipNextElement();

        if  ( in.detectElementStart( RULES_REF_ELEMENT ) )
            {
            obj     = in.maybeParseObjectElement();
            contentTest.setRulesRef( (RulesRef) obj );
            }

        }
    }
