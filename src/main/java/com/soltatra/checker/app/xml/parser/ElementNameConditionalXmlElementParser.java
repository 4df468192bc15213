/*
 * Binds the element-name condition element to ElementNameConditions and leaves all parsing to
 * ConditionXmlParser. It adds nothing beyond passing that element name and target class to the
 * parent.
 */
package com.soltatra.checker.app.xml.parser;

import com.soltatra.checker.app.xml.ElementNameConditions;
import com.soltatra.common.util.xml.XmlConstants;
import com.soltatra.space.core.conditional.xml.ConditionXmlParser;

public class ElementNameConditionalXmlElementParser extends ConditionXmlParser implements XmlConstants
    {
    //-------------------------------------------------------------------------
    //---- Construction -------------------------------------------------------
    //-------------------------------------------------------------------------

    public ElementNameConditionalXmlElementParser()
        {
        super( ENAME_COND_ELEMENT, ElementNameConditions.class );
        }
    }
