/*
 * In assertion-based testing mode, warns when a TestContext contains its own element named
 * initRelations while CG.Class.CallUserInitRelations is not "true". The mode is read from the
 * active configuration of the active project through the running application, not from the checked
 * element. Outside that mode every element passes. Inside it, an element that is null or not a
 * TestContext fails.
 */
package de.valritro.rhapsody.tools.tc_modelcheck_plugin;

import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPExternalCheckRegistry;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.RPExternalCheck;
import com.telelogic.rhapsody.core.RhapsodyAppServer;

import java.util.List;

public class CheckCallUserInitRelationsProperty extends RPExternalCheck{
	public CheckCallUserInitRelationsProperty(IRPExternalCheckRegistry externalCheckerRegistry) {
		this.connect(externalCheckerRegistry);		
	}

	/* (non-Javadoc)
	 * @see com.telelogic.rhapsody.core.RPExternalCheck#check(com.telelogic.rhapsody.core.IRPModelElement, com.telelogic.rhapsody.core.IRPCollection)
	 */
	@SuppressWarnings("unchecked")
	public boolean check(IRPModelElement ElementToCheck, IRPCollection FailedElements) {
		IRPApplication app = RhapsodyAppServer.getActiveRhapsodyApplication();
		// Because the mode comes from the active configuration, the same element can pass or fail
		// depending on which configuration is active.
		String mode = app.activeProject().getActiveConfiguration().getPropertyValue("TestConductor.Settings.TestingMode");
	
		if(mode != null && mode.equals("AssertionBased"))
		{		
			if(ElementToCheck != null && ElementToCheck.getUserDefinedMetaClass().equals("TestContext"))
			{
				// Any nested element with exactly that name counts, whatever its kind. Further
				// matches only set the flag again.
				boolean hasUserDefinedInitRelations = false;
				List nestedElements = ElementToCheck.getNestedElements().toList();
				for (Object m : nestedElements) 
					if(IRPModelElement.class.isInstance(m) && ((IRPModelElement)m).getName().equals("initRelations"))
						hasUserDefinedInitRelations = true;

				// The property compare ignores case, so "TRUE" passes. A TestContext without a
				// nested initRelations always passes, whatever the property says.
				if(hasUserDefinedInitRelations && !ElementToCheck.getPropertyValue("CG.Class.CallUserInitRelations").toLowerCase().equals("true"))
					return false;
				else
					return true;
				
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
		return "There is a user-defined function initRelations() that is not called automatically. Check 'CG.Class.CallUserInitRelations'.";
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
