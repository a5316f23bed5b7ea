// Stand-in for Rhapsody's Java API: written from the plug-in's calls, in place of Rhapsody's own rhapsody.jar.
package com.telelogic.rhapsody.core;

import java.util.ArrayList;
import java.util.List;

public class RPCollection implements IRPCollection {
	private final List<?> items;

	public RPCollection(List<?> items) {
		this.items = items;
	}

	@SuppressWarnings("rawtypes")
	public List toList() { return new ArrayList<>(items); }
}
