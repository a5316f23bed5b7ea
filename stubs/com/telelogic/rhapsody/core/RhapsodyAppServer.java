// Stand-in for Rhapsody's Java API: written from the plug-in's calls, in place of Rhapsody's own rhapsody.jar.
package com.telelogic.rhapsody.core;

public class RhapsodyAppServer {
	static IRPApplication activeApplication;

	/**
	 * The running application: the one the stand-in host started last.
	 */
	public static IRPApplication getActiveRhapsodyApplication() { return activeApplication; }
}
