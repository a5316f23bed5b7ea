/*
 * In assertion-based testing mode, requires the topmost TestPackage above a TestPackage or
 * TestContext to have CG.Class.GenerateImplicitConstructors set to true. check picks its start by
 * user-defined metaclass: the element itself for a TestPackage, its owner for a TestContext. It
 * then climbs owners while the owner is also a TestPackage. Any other mode passes every element.
 */
package de.valritro.rhapsody.tools.tc_modelcheck_plugin;

import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPExternalCheckRegistry;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.RPExternalCheck;
import com.telelogic.rhapsody.core.RhapsodyAppServer;

public class CheckGenerateImplicitConstructorsProperty extends RPExternalCheck{
	public CheckGenerateImplicitConstructorsProperty(IRPExternalCheckRegistry externalCheckerRegistry) {
		this.connect(externalCheckerRegistry);		
	}

	/* (non-Javadoc)
	 * @see com.telelogic.rhapsody.core.RPExternalCheck#check(com.telelogic.rhapsody.core.IRPModelElement, com.telelogic.rhapsody.core.IRPCollection)
	 */
	public boolean check(IRPModelElement ElementToCheck, IRPCollection FailedElements) {
		IRPApplication app = RhapsodyAppServer.getActiveRhapsodyApplication();
		String mode = app.activeProject().getActiveConfiguration().getPropertyValue("TestConductor.Settings.TestingMode");
		if(mode != null && mode.equals("AssertionBased"))
		{		
			IRPModelElement topLevelTestPackage = null;
			if(ElementToCheck.getUserDefinedMetaClass().equals("TestPackage"))
				topLevelTestPackage = ElementToCheck;
			else if(ElementToCheck.getUserDefinedMetaClass().equals("TestContext"))
				topLevelTestPackage = ElementToCheck.getOwner();
			
			// An element that is neither a TestPackage nor a TestContext leaves the start null and
			// fails.
			if(topLevelTestPackage != null)
			{			
				// Example: a TestContext owned by TestPackage B, which sits inside TestPackage A
				// inside an ordinary package, starts at B and moves up to A. The climb stops there
				// because A's owner is not a TestPackage, so A's property decides.
				while(topLevelTestPackage.getOwner().getUserDefinedMetaClass().equals("TestPackage"))
					topLevelTestPackage = topLevelTestPackage.getOwner();
				
				// The compare ignores case, so "True" passes and "false" fails.
				return topLevelTestPackage.getPropertyValue("CG.Class.GenerateImplicitConstructors").toLowerCase().equals("true");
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
		return "TestContext,TestPackage";
	}

	/* (non-Javadoc)
	 * @see com.telelogic.rhapsody.core.RPExternalCheck#getName()
	 */
	public String getName() {
		return "For top-level TestPackages, the property 'CG.Class.GenerateImplicitConstructors' needs to be true.";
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
