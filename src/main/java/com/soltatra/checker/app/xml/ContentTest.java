/*
 * Describes a content-checking policy test with an attribute reference, an element name and its
 * condition, content conditions and rule references. Equality and hashing both derive from one
 * text key built from the inherited id and name, so the two stay consistent.
 */
package com.soltatra.checker.app.xml;

import com.soltatra.space.core.conditional.Conditional;
import com.soltatra.space.core.conditional.ContentConditions;

public class ContentTest extends PolicyTest {
	private String m_attribRef;
    private String m_elementName;
    private Conditional m_elementNameCondition;
	private ContentConditions m_contentConditional;
	private RulesRef m_rulesRef;


	public String getAttribRef() {
		return m_attribRef;
	}
	public void setAttribRef(String attribRef) {
		this.m_attribRef = attribRef;
	}

    public Conditional getElementNameCondition()
    {
        return m_elementNameCondition;
    }

    public void setElementNameCondition(Conditional elementNameCondition)
    {
        m_elementNameCondition = elementNameCondition;
    }

    public RulesRef getRulesRef() {
		return m_rulesRef;
	}
	public void setRulesRef(RulesRef rulesRef){
		this.m_rulesRef = rulesRef;
	}

    public String getElementName()
    {
        return m_elementName;
    }

    public void setElementName(String elementName)
    {
        m_elementName = elementName;
    }

    public ContentConditions getContentConditional() {
		return m_contentConditional;
	}
	
	public void setContentConditional(ContentConditions conditions) {
		m_contentConditional = conditions;
	}
	
	/**
	 * For id t1 and name Size the key is id=t1;name=Size; a null id or name appears as the text
	 * null.
	 */
	protected String getKey() {
		StringBuilder buf = new StringBuilder();
		buf.append("id=").append(getAttribId());
		buf.append(";name=").append(getAttribName());
		return buf.toString();
	}

    /**
     * Conditions and rule references are ignored here; changing id or name after the test is put
     * in a hash collection changes its hash.
     */
    public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof ContentTest)) return false;
		ContentTest otherTest = (ContentTest)other;
		return getKey().equals(otherTest.getKey());
	}

	public int hashCode() {
		return getKey().hashCode();
	}

	/**
	 * Content tests report no children: this returns null whatever setChildren stored, so callers
	 * must check for null.
	 */
	@Override
	public Children getChildren() {
		return null;
	}
}
