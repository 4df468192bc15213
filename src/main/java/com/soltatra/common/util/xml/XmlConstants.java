/*
 * Defines the shared XmlAttributeName and XmlElementName constants that parsers and generators use
 * to match and write attributes and elements. Every constant here is built with the
 * single-argument constructor, so all of them sit in DEFAULT_NAMESPACE. As interface fields they
 * are implicitly public, static and final, and AbstractXmlElementParser implements this interface
 * to use ID_ATTRIBUTE and DESCRIPTION_ELEMENT without qualification.
 */
package com.soltatra.common.util.xml;

/**
 * Constants for XML elements and attributes, organized into logical groups.
 */
public interface XmlConstants {

    /**
     * The oh so common ID attribute.  Uniquely identifies objects within an XML stream.
     */
    XmlAttributeName ID_ATTRIBUTE = new XmlAttributeName("id");

    /**
     * The refid attribute, which should point to an ID attribute of an object.
     */
    XmlAttributeName REFID_ATTRIBUTE = new XmlAttributeName("refid");

    XmlAttributeName NAME_ATTRIBUTE = new XmlAttributeName("name");

    /**
     * Like every XmlAttributeName, this reports "attribute" from getTypeOfName, which is the word
     * XmlIllegalBooleanValueException and XmlIllegalIntegerValueException put into their messages.
     */
    XmlAttributeName CLASS_ATTRIBUTE = new XmlAttributeName("class");

    /**
     * The externalId references an external source for a stream.
     */
    XmlAttributeName EXTERNAL_ID_ATTRIBUTE =
            new XmlAttributeName("externalId");

    //------------------------------------------------------------------------
    // Basic Reference

    XmlElementName REFERENCE_PATH_ELEMENT = new XmlElementName("Path");
    XmlAttributeName RELATIVE_PATH_ATTRIBUTE = new XmlAttributeName("relative");

    /**
     * An attribute spelled "generatingVersion"; TEST_GENERATING_VERSION_ELEMENT uses the same
     * string as an element name, and error messages tell the two apart only through getTypeOfName,
     * which returns "attribute" or "element".
     */
    XmlAttributeName GENERATING_VERSION_ATTRIBUTE =
            new XmlAttributeName("generatingVersion");

    /**
     * TEST_NAME_ELEMENT is assigned this same instance rather than a new one, so both constants
     * refer to one object.
     */
    XmlElementName NAME_ELEMENT = new XmlElementName("Name");
    /**
     * Read by AbstractXmlElementParser.parseDescription, which parses it only when
     * detectElementStart finds it next and otherwise returns null, so the element stays optional.
     */
    XmlElementName DESCRIPTION_ELEMENT = new XmlElementName("Description");

    //------------------------------------------------------------------------
    // Policy tests (PolicyTest, ContentTest, etc.)

    /**
     * The Name element, which contains a String name of the test.
     */
    XmlElementName TEST_NAME_ELEMENT = NAME_ELEMENT;

    /**
     * The generatingVersion element of a test.
     */
    XmlElementName TEST_GENERATING_VERSION_ELEMENT = new XmlElementName(
            "generatingVersion");

    /**
     * The plural form of the PolicyTest element.
     */
    XmlElementName POLICY_TESTS_ELEMENT = new XmlElementName("PolicyTests");

    /**
     * The test category.
     */
    XmlElementName TEST_GROUP_ELEMENT = new XmlElementName("TestGroup");

    /**
     * The policy-test constants from here on only hold names; nothing in them ties an element to
     * its children, which is left to the parsers that read them.
     */
    XmlElementName SEVERITY_ELEMENT = new XmlElementName("Severity");

    XmlElementName EXCLUDED_NODES_ELEMENT =
            new XmlElementName("ExcludedNodes");
    XmlElementName CHILDREN_ELEMENT = new XmlElementName("Children");
    XmlElementName CHILD_ELEMENT = new XmlElementName("Child");
    XmlElementName CONTENT_TEST_ELEMENT = new XmlElementName("ContentTest");
    XmlElementName ENAME_COND_ELEMENT =
            new XmlElementName("ElementNameConditional");
    XmlElementName NODE_INCLUSION_COND_ELEMENT =
            new XmlElementName("NodeInclusionCondition");
    XmlElementName CUSTOM_VALUES_COND_ELEMENT =
            new XmlElementName("CustomValuesConditional");
    XmlElementName CUSTOM_VALUE_EXTRACTOR_ELEMENT =
            new XmlElementName("CustomValueExtractor");
    XmlElementName CUSTOM_TYPE_ELEMENT = new XmlElementName("CustomType");
    XmlElementName RULES_REF_ELEMENT = new XmlElementName("RulesRef");
    XmlElementName RULE_REF_ELEMENT = new XmlElementName("RuleRef");
    /**
     * Spells "Path" just as REFERENCE_PATH_ELEMENT does; AbstractXmlInputFormat.addParser keys
     * each parser by a new XmlElementName built from the name string alone, so parsers for these
     * two elements are stored under keys made from the same string.
     */
    XmlElementName PATH_ELEMENT = new XmlElementName("Path");
    XmlElementName CUSTOM_SELECT_TYPE_ELEMENT =
            new XmlElementName("CustomSelectType");
    XmlElementName DEFAULT_IS_IMPLICIT_ELEMENT =
            new XmlElementName("DefaultIsImplicit");
    XmlElementName IS_EDITABLE_ELEMENT = new XmlElementName("IsEditable");
    XmlElementName TARGET_MAPPING_ELEMENT = new XmlElementName("TargetMapping");
    XmlElementName POSSIBLE_VALUES_ELEMENT =
            new XmlElementName("PossibleValues");
    XmlElementName VALUE_ELEMENT = new XmlElementName("Value");
    XmlElementName DEFAULT_VALUE_ELEMENT = new XmlElementName("DefaultValue");
    XmlElementName RULES_ELEMENT = new XmlElementName("Rules");
    XmlElementName RULE_ELEMENT = new XmlElementName("Rule");
    XmlElementName RULE_GROUP_ELEMENT = new XmlElementName("RuleGroup");

    XmlElementName REAL_TIME_ELEMENT = new XmlElementName("RealTime");

    XmlElementName ACTIONS_ELEMENT = new XmlElementName("Actions");
    XmlElementName PARAMETERS_ELEMENT = new XmlElementName("Parameters");
    XmlElementName PARAM_ELEMENT = new XmlElementName("Param");

    /**
     * Distinct from ID_ATTRIBUTE; getIdentityAttribute checks only "id" for duplicates, never
     * "oid".
     */
    XmlAttributeName OID_ATTRIBUTE = new XmlAttributeName("oid");

    XmlAttributeName TOP_LEVEL_ATTRIBUTE = new XmlAttributeName("topLevel");

    XmlAttributeName IS_ROOT_ATTRIBUTE = new XmlAttributeName("isRoot");

    XmlAttributeName TYPE_ATTRIBUTE = new XmlAttributeName("type");

    XmlElementName SSH_RULES_ELEMENT = new XmlElementName("SshRules");
    XmlElementName SSH_RULE_ELEMENT = new XmlElementName("SshRule");

    XmlAttributeName COMMAND_ATTRIBUTE = new XmlAttributeName("command");

    XmlElementName POLICY_ELEMENT = new XmlElementName("Policy");
    XmlElementName OBJECT_ACL_ELEMENT = new XmlElementName("ObjectAcl");
    XmlElementName CONTROLLED_ELEMENT = new XmlElementName("Controlled");
    XmlElementName PRINCIPAL_ELEMENT = new XmlElementName("Principal");
    XmlElementName ROLE_ELEMENT = new XmlElementName("Role");

    XmlElementName RANGES_ELEMENT = new XmlElementName("Ranges");
    XmlElementName RANGE_ELEMENT = new XmlElementName("Range");
    XmlElementName START_ELEMENT = new XmlElementName("Start");
    XmlElementName COLOR_ELEMENT = new XmlElementName("Color");
    XmlElementName NODE_GROUPABLE_SCOPE_ELEMENT =
            new XmlElementName("NodeGroupableScope");

    /**
     * Remediation instruction.
     */
    XmlElementName REMEDIATION_INSTRUCTIONS_ELEMENT = new XmlElementName("RemediationInstructions");

    /**
     * The weight attribute of a node
     */
    XmlAttributeName WEIGHT_ATTRIBUTE = new XmlAttributeName("weight");

    XmlAttributeName DISPLAYABLE_ELEMENT_OUTPUT_ATTRIBUTE = new XmlAttributeName("displayableElementOutput");
}
