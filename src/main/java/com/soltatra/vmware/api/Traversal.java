/*
 * Builds a vim TraversalSpec step by step. The constructor sets its name, the object type it
 * starts from and the property path it follows. Child steps are added to its select set either as
 * full nested specs or as name-only references. A name-only reference to itself makes the
 * traversal repeat along the same path.
 */
package com.soltatra.vmware.api;

import com.vmware.vim25.SelectionSpec;
import com.vmware.vim25.TraversalSpec;

public class Traversal {

	private final TraversalSpec m_traversal = new TraversalSpec();

	public Traversal(String name, String type, String path) {
		m_traversal.setName(name);
		m_traversal.setType(type);
		m_traversal.setPath(path);
	}

	public void examine() {
		m_traversal.setSkip(Boolean.FALSE);
	}

	public void makeRecursive() {
		addChildTraversalReference(this);
	}

	public void addChildTraversalReference(Traversal other) {
		// A name-only SelectionSpec points at a spec by its name, which is what makes
		// self-reference possible.
		SelectionSpec reference = new SelectionSpec();
		reference.setName(other.m_traversal.getName());
		addChildSelectionSpec(reference);
	}

	public void addChildTraversal(Traversal other) {
		addChildSelectionSpec(other.m_traversal);
	}

	public SelectionSpec getSpec() {
		return m_traversal;
	}

	/**
	 * The select set is never grown in place; each addition copies it into an array one longer, so
	 * three children cause three copies.
	 */
	private void addChildSelectionSpec(SelectionSpec other) {
		SelectionSpec[] selectSet = m_traversal.getSelectSet();
		if (selectSet == null) {
			selectSet = new SelectionSpec[0];
		}
		int count = selectSet.length;
		SelectionSpec[] newSelectSet = new SelectionSpec[count + 1];
		System.arraycopy(selectSet, 0, newSelectSet, 0, count);
		newSelectSet[count] = other;
		m_traversal.setSelectSet(newSelectSet);
	}
}
