// Stand-in for Rhapsody's Java API: written from the plug-in's calls, in place of Rhapsody's own rhapsody.jar.
package com.telelogic.rhapsody.core;

public interface IRPApplication {
	IRPProject activeProject();
	IRPExternalCheckRegistry getExternalCheckerRegistry();
}
