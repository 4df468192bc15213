/*
 * Holds one child reference for a group: the id of the referenced item and an integer weight,
 * which stays 0 until set.
 */
package com.soltatra.checker.app.xml;

public class Child {
	private String m_attribRefid;
	private int m_weight;

	public String getAttribRefid() {
		return m_attribRefid;
	}
	public void setAttribRefid(String attribRefid) {
		this.m_attribRefid = attribRefid;
	}
	public int getWeight() {
		return m_weight;
	}
	public void setWeight(int weight) {
		this.m_weight = weight;
	}
	
}
