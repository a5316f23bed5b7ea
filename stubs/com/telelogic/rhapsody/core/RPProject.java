// Stand-in for Rhapsody's Java API: written from the plug-in's calls, in place of Rhapsody's own rhapsody.jar.
package com.telelogic.rhapsody.core;

public class RPProject extends RPModelElement implements IRPProject {
	private final String language;
	private final IRPConfiguration activeConfiguration;

	public RPProject(String name, String language, IRPConfiguration activeConfiguration) {
		super("Project", name);
		this.language = language;
		this.activeConfiguration = activeConfiguration;
	}

	public IRPConfiguration getActiveConfiguration() { return activeConfiguration; }

	public String getLanguage() { return language; }
}
