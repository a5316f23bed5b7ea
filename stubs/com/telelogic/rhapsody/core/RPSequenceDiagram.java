// Stand-in for Rhapsody's Java API: written from the plug-in's calls, in place of Rhapsody's own rhapsody.jar.
package com.telelogic.rhapsody.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Its nested elements at any depth are both its recursive nested elements and its elements in the diagram.
 */
public class RPSequenceDiagram extends RPModelElement implements IRPSequenceDiagram {
	public RPSequenceDiagram(String name) {
		super("SequenceDiagram", name);
	}

	public IRPCollection getNestedElementsRecursive() {
		List<IRPModelElement> all = new ArrayList<>();
		addNestedRecursive(this, all);
		return new RPCollection(all);
	}

	public IRPCollection getElementsInDiagram() { return getNestedElementsRecursive(); }
}
