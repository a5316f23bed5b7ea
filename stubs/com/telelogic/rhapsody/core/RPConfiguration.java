// Stand-in for Rhapsody's Java API: written from the plug-in's calls, in place of Rhapsody's own rhapsody.jar.
package com.telelogic.rhapsody.core;

public class RPConfiguration extends RPModelElement implements IRPConfiguration {
	public RPConfiguration(String name) {
		super("Configuration", name);
	}
}
