// Stand-in for Rhapsody's Java API: written from the plug-in's calls, in place of Rhapsody's own rhapsody.jar.
package com.telelogic.rhapsody.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the checks connected to it.
 */
public class RPExternalCheckRegistry implements IRPExternalCheckRegistry {
	final List<RPExternalCheck> checks = new ArrayList<>();

	public List<RPExternalCheck> getChecks() { return new ArrayList<>(checks); }
}
