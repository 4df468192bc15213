/*
 * One named parameter value, a name attribute paired with its text content; Parameters uses the
 * name as its map key.
 */
package com.soltatra.checker.app.xml;

public class Param {
	private String m_attribName;
	private String m_content;
	
	public String getAttribName() {
		return m_attribName;
	}
	public void setAttribName(String attribName) {
		this.m_attribName = attribName;
	}
	public String getContent() {
		return m_content;
	}
	public void setContent(String content) {
		this.m_content = content;
	}
}
