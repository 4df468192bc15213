/*
 * Path step that names an attribute and may link to a further Path, forming a chain walked through
 * getChildPath until it returns null.
 */
package com.soltatra.checker.app.xml;

public class Path {
	private Path m_childPath;
	private String m_attribName;
	/**
	 * Boxed, so it reads null until set.
	 */
	private Boolean m_attributeRelative;

	public Path getChildPath() {
		return m_childPath;
	}

	public void setChildPath(Path childPath) {
		this.m_childPath = childPath;
	}

	public String getAttribName() {
		return m_attribName;
	}

	public void setAttribName(String attribName) {
		this.m_attribName = attribName;
	}

	public Boolean getAttributeRelative() {
		return m_attributeRelative;
	}

	public void setAttributeRelative(Boolean attributeRelative) {
		this.m_attributeRelative = attributeRelative;
	}
	
}
