/*
 * Base record for policy entries, holding id, name, class, external id, description, child
 * references, element content and a display flag. Setting the id also feeds the name kept by
 * BasicContentTest, so the base class sees the id as its name.
 */
package com.soltatra.checker.app.xml;

import com.soltatra.checker.app.BasicContentTest;

public class PolicyTest extends BasicContentTest {
	private String m_attribId;
	private String m_attribName;
	private String m_attribClass;
	private String m_attribExternalId;
	/**
	 * Primitive, so it reads false until set.
	 */
	private boolean m_attribDisplayableElementOutput;
	private String m_description;
	private Children m_children;
	private String m_elementContent;
	
	public String getAttribId() {
		return m_attribId;
	}
	public void setAttribId(String attribId) {
		// Also passes the id to the inherited setName, so the inherited name takes the id's value;
		// setAttribName leaves the inherited name unchanged.
		this.m_attribId = attribId;
		setName(attribId);
	}

    public String getAttribName() {
		return m_attribName;
	}
	public void setAttribName(String attribName) {
		this.m_attribName = attribName;
	}
	public String getAttribClass() {
		return m_attribClass;
	}
	public void setAttribClass(String attribClass) {
		this.m_attribClass = attribClass;
	}
	public String getAttribExternalId() {
		return m_attribExternalId;
	}
	public void setAttribExternalId(String attribExternalId) {
		this.m_attribExternalId = attribExternalId;
	}
	
	public String getDescription() {
		return m_description;
	}
	public void setDescription(String description) {
		this.m_description = description;
	}
	
	public Children getChildren() {
		return m_children;
	}
	public void setChildren(Children children) {
		this.m_children = children;
	}

    public boolean isAttribDisplayableElementOutput()
    {
        return m_attribDisplayableElementOutput;
    }

    public void setAttribDisplayableElementOutput(boolean attribDisplayableElementOutput)
    {
        m_attribDisplayableElementOutput = attribDisplayableElementOutput;
    }

    public String getElementContent()
    {
        return m_elementContent;
    }

    public void setElementContent(String elementContent)
    {
        m_elementContent = elementContent;
    }
}
