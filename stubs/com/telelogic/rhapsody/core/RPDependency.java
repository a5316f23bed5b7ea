// Stand-in for Rhapsody's Java API: written from the plug-in's calls, in place of Rhapsody's own rhapsody.jar.
package com.telelogic.rhapsody.core;

public class RPDependency extends RPModelElement implements IRPDependency {
	private final IRPModelElement dependsOn;

	public RPDependency(String metaClass, String name, IRPModelElement dependsOn) {
		super(metaClass, name);
		this.dependsOn = dependsOn;
	}

	public IRPModelElement getDependsOn() { return dependsOn; }
}
