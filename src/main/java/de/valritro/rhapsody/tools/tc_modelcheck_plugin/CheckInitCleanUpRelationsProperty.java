/*
 * In assertion-based testing mode, requires every TestContext to have
 * CG.Class.InitCleanUpRelations set to true. The mode is read from the active configuration of the
 * active project rather than from the checked element. Outside that mode every element passes.
 * Inside it, a null element or one whose user-defined metaclass is not TestContext fails.
 */
package de.valritro.rhapsody.tools.tc_modelcheck_plugin;

import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPExternalCheckRegistry;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.RPExternalCheck;
import com.telelogic.rhapsody.core.RhapsodyAppServer;

public class CheckInitCleanUpRelationsProperty extends RPExternalCheck{
	public CheckInitCleanUpRelationsProperty(IRPExternalCheckRegistry externalCheckerRegistry) {
		this.connect(externalCheckerRegistry);		
	}

	/* (non-Javadoc)
	 * @see com.telelogic.rhapsody.core.RPExternalCheck#check(com.telelogic.rhapsody.core.IRPModelElement, com.telelogic.rhapsody.core.IRPCollection)
	 */
	public boolean check(IRPModelElement ElementToCheck, IRPCollection FailedElements) {
		IRPApplication app = RhapsodyAppServer.getActiveRhapsodyApplication();
		String mode = app.activeProject().getActiveConfiguration().getPropertyValue("TestConductor.Settings.TestingMode");
		// A null mode counts as not assertion-based, so the check passes.
		if(mode != null && mode.equals("AssertionBased"))
		{		
			if(ElementToCheck != null && ElementToCheck.getUserDefinedMetaClass().equals("TestContext")){
				// The compare ignores case. Example: "TRUE" passes, while "false" or an empty
				// value fails.
				return ElementToCheck.getPropertyValue("CG.Class.InitCleanUpRelations").toLowerCase().equals("true");
			}
			else
				return false;
		}
		else
			return true;
	}

	/* (non-Javadoc)
	 * @see com.telelogic.rhapsody.core.RPExternalCheck#getCompleteness()
	 */
	public boolean getCompleteness() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.telelogic.rhapsody.core.RPExternalCheck#getDomain()
	 */
	public String getDomain() {
		return "TestConductor";
	}

	/* (non-Javadoc)
	 * @see com.telelogic.rhapsody.core.RPExternalCheck#getMetaclasses()
	 */
	public String getMetaclasses() {
		return "TestContext";
	}

	/* (non-Javadoc)
	 * @see com.telelogic.rhapsody.core.RPExternalCheck#getName()
	 */
	public String getName() {
		return "Relations are not initialized automatically. Check 'CG.Class.InitCleanUpRelations'.";
	}

	/* (non-Javadoc)
	 * @see com.telelogic.rhapsody.core.RPExternalCheck#getSeverity()
	 */
	public String getSeverity() {
		return "Warning";
	}

	/* (non-Javadoc)
	 * @see com.telelogic.rhapsody.core.RPExternalCheck#getShouldCallFromCG()
	 */
	public boolean getShouldCallFromCG() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.telelogic.rhapsody.core.RPExternalCheck#doExit()
	 */
	public void doExit() {
		this.disconnect();
	}

}
