// Stand-in for Rhapsody's Java API: written from the plug-in's calls, in place of Rhapsody's own rhapsody.jar.
package com.telelogic.rhapsody.core;

public class RPPackage extends RPModelElement implements IRPPackage {
	public RPPackage(String metaClass, String name) {
		super(metaClass, name);
	}

	public IRPCollection getNestedComponents() { return nestedOfType(IRPComponent.class); }
}
