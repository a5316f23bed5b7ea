// Stand-in for Rhapsody's Java API: written from the plug-in's calls, in place of Rhapsody's own rhapsody.jar.
package com.telelogic.rhapsody.core;

public class RPClassifierRole extends RPModelElement implements IRPClassifierRole {
	private final IRPModelElement formalClassifier;

	public RPClassifierRole(String name, IRPModelElement formalClassifier) {
		super("ClassifierRole", name);
		this.formalClassifier = formalClassifier;
	}

	public IRPModelElement getFormalClassifier() { return formalClassifier; }
}
