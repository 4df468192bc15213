/*
 * Maps a test-group XML element onto a TestGroup object. The constructor binds the element name to
 * the TestGroup class in the base parser. readAttributes copies the id, class, name and
 * external-id attributes and the top-level flag onto the object. readBody reads the description
 * and then an optional nested children element.
 */
package com.soltatra.checker.app.xml.parser;

import com.soltatra.checker.app.xml.Children;
import com.soltatra.checker.app.xml.TestGroup;
import com.soltatra.common.util.xml.AbstractXmlElementParser;
import com.soltatra.common.util.xml.XmlException;
import com.soltatra.common.util.xml.XmlInputContext;

import java.io.IOException;

public class TestGroupParser extends AbstractXmlElementParser
{
    public TestGroupParser()
    {
        super(TEST_GROUP_ELEMENT, TestGroup.class);
    }
    
    public void readAttributes(XmlInputContext in, Object object) throws XmlException
    {
        TestGroup testGroup = (TestGroup) object;

        String attrib;
        
        attrib = in.getStringAttribute(ID_ATTRIBUTE);
        testGroup.setAttribId(attrib);
        
        attrib = in.getStringAttribute(CLASS_ATTRIBUTE);
        testGroup.setAttribClass(attrib);

        attrib = in.getStringAttribute(NAME_ATTRIBUTE);
        testGroup.setAttribName(attrib);

        attrib = in.getStringAttribute(EXTERNAL_ID_ATTRIBUTE);
        testGroup.setAttribExternalId(attrib);
        
        boolean battrib;
        
        // An absent top-level attribute counts as false; getBooleanAttribute is called only when
        // the attribute is present.
        if (in.attributeExists(TOP_LEVEL_ATTRIBUTE))
        {
            battrib = in.getBooleanAttribute(TOP_LEVEL_ATTRIBUTE);
        }
        else
        {
            battrib = false;
        }
        
        testGroup.setAttribTopLevel(battrib);
    }

    public void readBody(XmlInputContext in, Object object) throws XmlException, IOException
    {
        TestGroup testGroup = (TestGroup) object;
        
        testGroup.setDescription(parseDescription(in));
        
        // The children element is optional and is parsed only when it comes next after the
        // description; the parsed object must be a Children or the cast fails.
        if (in.detectElementStart(CHILDREN_ELEMENT))
        {
            testGroup.setChildren((Children) in.maybeParseObjectElement());
        }
    }
}
