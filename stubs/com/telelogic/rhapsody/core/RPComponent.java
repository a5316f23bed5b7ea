// Stand-in for Rhapsody's Java API: written from the plug-in's calls, in place of Rhapsody's own rhapsody.jar.
package com.telelogic.rhapsody.core;

public class RPComponent extends RPModelElement implements IRPComponent {
	public RPComponent(String name) {
		super("Component", name);
	}

	public IRPCollection getConfigurations() { return nestedOfType(IRPConfiguration.class); }
}
