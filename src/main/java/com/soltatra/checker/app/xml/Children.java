/*
 * Ordered, growable list of Child entries; add appends to whatever list is current, so after
 * setChildren new entries land in the replacement list.
 */
package com.soltatra.checker.app.xml;

import java.util.List;
import java.util.Vector;

public class Children {
	private List<Child> m_children= new Vector<Child>();
	public void add(Child child) {
		getChildren().add(child);
	}
	public List<Child> getChildren() {
		return m_children;
	}
	public void setChildren(List<Child> children) {
		this.m_children = children;
	}
}
