/*
 * Plain record for one rule: id, oid, class, name, type, description and its named Parameters.
 * toString prints only id, name and type, for example Rule id=r1, name=Size, type=check, and shows
 * null for any unset field.
 */
package com.soltatra.checker.app.xml;

public class Rule {

		
	private String m_attribId;
	private String m_attribOid;
	private String m_attribClass;
	private String m_attribName;
	private String m_attribType;
	private String m_description;
	/**
	 * Stays null until setParameters is called; nothing here creates an empty Parameters.
	 */
	private Parameters m_parameters;
	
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
	public String getAttribType() {
		return m_attribType;
	}
	public void setAttribType(String attribType) {
		this.m_attribType = attribType;
	}
	public String getDescription() {
		return m_description;
	}
	public void setDescription(String description) {
		this.m_description = description;
	}
	public Parameters getParameters() {
		return m_parameters;
	}
	public void setParameters(Parameters parameters) {
		this.m_parameters = parameters;
	}
	
	public String toString() {
		StringBuilder buf = new StringBuilder();
		
		buf.append("Rule id=").append(getAttribId());
		buf.append(", name=").append(getAttribName());
		buf.append(", type=").append(getAttribType());
		return buf.toString();
	}
}
