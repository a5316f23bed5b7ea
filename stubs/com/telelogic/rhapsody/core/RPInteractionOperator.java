// Stand-in for Rhapsody's Java API: written from the plug-in's calls, in place of Rhapsody's own rhapsody.jar.
package com.telelogic.rhapsody.core;

public class RPInteractionOperator extends RPModelElement implements IRPInteractionOperator {
	private final String interactionType;

	public RPInteractionOperator(String name, String interactionType) {
		super("InteractionOperator", name);
		this.interactionType = interactionType;
	}

	public String getInteractionType() { return interactionType; }
}
