// Stand-in for Rhapsody's Java API: written from the plug-in's calls, in place of Rhapsody's own rhapsody.jar.
package com.telelogic.rhapsody.core;

import java.util.ArrayList;
import java.util.List;

public class RPStereotype extends RPModelElement implements IRPStereotype {
	private final String guid;
	private final List<IRPStereotype> baseClassifiers = new ArrayList<>();

	public RPStereotype(String name, String guid) {
		super("Stereotype", name);
		this.guid = guid;
	}

	public String getGUID() { return guid; }

	public IRPCollection getBaseClassifiers() { return new RPCollection(baseClassifiers); }

	public void addBaseClassifier(IRPStereotype base) { baseClassifiers.add(base); }
}
