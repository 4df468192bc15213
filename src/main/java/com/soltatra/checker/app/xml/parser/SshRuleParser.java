/*
 * Builds an SshRule from attributes only: the command and name strings are copied as given.
 * readBody reads nothing, so any body content is not stored on the SshRule.
 */
package com.soltatra.checker.app.xml.parser;

import com.soltatra.checker.app.xml.SshRule;
import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;

import java.io.IOException;

public class SshRuleParser extends AbstractXmlElementParser
    {
    //-------------------------------------------------------------------------
    //---- Construction -------------------------------------------------------
    //-------------------------------------------------------------------------

    public SshRuleParser()
        {
        super( SSH_RULE_ELEMENT, SshRule.class );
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
        SshRule           sshRule = (SshRule) obj;
        String          attrib = null;

        // Both attributes are read unconditionally, each into its own setter, so a missing one is
        // passed on as whatever getStringAttribute returns for it.
        attrib = in.getStringAttribute( COMMAND_ATTRIBUTE );
        sshRule.setAttribCommand( attrib );

        attrib = in.getStringAttribute( NAME_ATTRIBUTE );
        sshRule.setAttribName( attrib );
        }

    @Override
    public void readBody(
        XmlInputContext in,
        Object          object )
    throws XmlException, IOException
        {
        }
    }
