/*
 * Record for a group of rules with id, oid, class, name, description, child references and two
 * flags. The two flags use opposite boxing between field and setter, which decides their null
 * behaviour.
 */
package com.soltatra.checker.app.xml;

public class RuleGroup {

	private String m_attribId;
	private String m_attribOid;
	private String m_attribClass;
	private String m_attribName;
	/**
	 * Boxed field with a primitive setter: it is null until set and never null afterward.
	 */
	private Boolean m_attribTopLevel;
	/**
	 * Primitive field with a boxed setter: it is false until set, and passing null to
	 * setAttribRoot throws NullPointerException on unboxing.
	 */
	private boolean m_attribRoot;
	
	private String m_description;
	private Children m_children;
	
	public String getAttribId() {
		return m_attribId;
	}
	public void setAttribId(String attribId) {
		this.m_attribId = attribId;
	}
	public String getAttribOid() {
		return m_attribOid;
	}
	public void setAttribOid(String attribOid) {
		this.m_attribOid = attribOid;
	}
	public String getAttribClass() {
		return m_attribClass;
	}
	public void setAttribClass(String attribClass) {
		this.m_attribClass = attribClass;
	}
	public String getAttribName() {
		return m_attribName;
	}
	public void setAttribName(String attribName) {
		this.m_attribName = attribName;
	}

	public Boolean getAttribTopLevel() {
		return m_attribTopLevel;
	}
	public void setAttribTopLevel(boolean attribTopLevel) {
		this.m_attribTopLevel = attribTopLevel;
	}
	public boolean getAttribRoot() {
		return m_attribRoot;
	}
	public void setAttribRoot(Boolean attribRoot) {
		this.m_attribRoot = attribRoot;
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
	
}
