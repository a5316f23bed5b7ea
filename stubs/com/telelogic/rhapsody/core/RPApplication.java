// Stand-in for Rhapsody's Java API: written from the plug-in's calls, in place of Rhapsody's own rhapsody.jar.
package com.telelogic.rhapsody.core;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The running application and the host's part, as Rhapsody plays it: it loads a plug-in, checks
 * the model with the checks connected to its registry, and unloads them.
 */
public class RPApplication implements IRPApplication {
	private final IRPProject project;
	private final RPExternalCheckRegistry registry = new RPExternalCheckRegistry();

	public RPApplication(IRPProject project) {
		this.project = project;
		RhapsodyAppServer.activeApplication = this;
	}

	public IRPProject activeProject() { return project; }

	public IRPExternalCheckRegistry getExternalCheckerRegistry() { return registry; }

	/**
	 * Loads the plug-in class by its name and calls its static RhpPluginInit(IRPApplication).
	 */
	public void loadPlugin(String pluginClassName) throws Exception {
		Method init = Class.forName(pluginClassName).getDeclaredMethod("RhpPluginInit", IRPApplication.class);
		init.setAccessible(true);
		init.invoke(null, this);
	}

	/**
	 * Runs each connected check on each element of the active project, at any depth, whose
	 * user-defined metaclass the check names, and reports every element that fails.
	 * @return one line a failure: severity, domain, check name and element name
	 */
	public List<String> checkModel() {
		List<IRPModelElement> elements = new ArrayList<>();
		RPModelElement.addNestedRecursive(project, elements);
		List<String> failures = new ArrayList<>();
		for(RPExternalCheck check : registry.getChecks()) {
			List<String> metaclasses = Arrays.asList(check.getMetaclasses().split(","));
			for(IRPModelElement element : elements)
				if(metaclasses.contains(element.getUserDefinedMetaClass()) && !check.check(element, new RPCollection(new ArrayList<>())))
					failures.add(check.getSeverity() + " [" + check.getDomain() + "] " + check.getName() + " (" + element.getName() + ")");
		}
		return failures;
	}

	/**
	 * Calls doExit() on each connected check.
	 */
	public void unloadPlugin() {
		for(RPExternalCheck check : registry.getChecks())
			check.doExit();
	}
}
