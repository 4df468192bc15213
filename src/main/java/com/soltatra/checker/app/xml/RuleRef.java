/*
 * Reference to a rule by name, paired with a Path chain of attribute steps.
 */
package com.soltatra.checker.app.xml;

public class RuleRef {
	private String m_attribName;
	private Path m_path;

	public String getAttribName() {
		return m_attribName;
	}

	public void setAttribName(String attribName) {
		this.m_attribName = attribName;
	}

	public Path getPath() {
		return m_path;
	}

	public void setPath( Path path) {
		this.m_path = path;
	}
}
