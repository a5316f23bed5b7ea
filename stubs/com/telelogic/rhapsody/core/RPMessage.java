// Stand-in for Rhapsody's Java API: written from the plug-in's calls, in place of Rhapsody's own rhapsody.jar.
package com.telelogic.rhapsody.core;

public class RPMessage extends RPModelElement implements IRPMessage {
	private final String messageType;
	private final IRPModelElement formalInterfaceItem;

	public RPMessage(String name, String messageType, IRPModelElement formalInterfaceItem) {
		super("Message", name);
		this.messageType = messageType;
		this.formalInterfaceItem = formalInterfaceItem;
	}

	public String getMessageType() { return messageType; }

	public IRPModelElement getFormalInterfaceItem() { return formalInterfaceItem; }
}
