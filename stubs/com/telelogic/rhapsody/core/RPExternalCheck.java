// Stand-in for Rhapsody's Java API: written from the plug-in's calls, in place of Rhapsody's own rhapsody.jar.
package com.telelogic.rhapsody.core;

/**
 * A model check that Rhapsody runs on the elements of the metaclasses it names, once connected
 * to the external checker registry.
 */
public abstract class RPExternalCheck {
	private RPExternalCheckRegistry registry;

	public void connect(IRPExternalCheckRegistry externalCheckerRegistry) {
		registry = (RPExternalCheckRegistry)externalCheckerRegistry;
		registry.checks.add(this);
	}

	public void disconnect() {
		registry.checks.remove(this);
		registry = null;
	}

	public abstract boolean check(IRPModelElement ElementToCheck, IRPCollection FailedElements);

	public abstract boolean getCompleteness();

	public abstract String getDomain();

	public abstract String getMetaclasses();

	public abstract String getName();

	public abstract String getSeverity();

	public abstract boolean getShouldCallFromCG();

	public abstract void doExit();
}
