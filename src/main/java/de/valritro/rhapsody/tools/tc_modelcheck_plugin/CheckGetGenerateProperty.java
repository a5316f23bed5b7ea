/*
 * In assertion-based testing mode, requires every TestContext to have CG.Relation.GetGenerate set
 * to true, compared without regard to case. The mode is read from the active configuration of the
 * active project, not from the element. Other modes pass every element. Inside the mode, a null
 * element or one that is not a TestContext fails.
 */
package de.valritro.rhapsody.tools.tc_modelcheck_plugin;

import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPExternalCheckRegistry;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.RPExternalCheck;
import com.telelogic.rhapsody.core.RhapsodyAppServer;

public class CheckGetGenerateProperty extends RPExternalCheck{
	public CheckGetGenerateProperty(IRPExternalCheckRegistry externalCheckerRegistry) {
		this.connect(externalCheckerRegistry);		
	}

	/* (non-Javadoc)
	 * @see com.telelogic.rhapsody.core.RPExternalCheck#check(com.telelogic.rhapsody.core.IRPModelElement, com.telelogic.rhapsody.core.IRPCollection)
	 */
	public boolean check(IRPModelElement ElementToCheck, IRPCollection FailedElements) {
		IRPApplication app = RhapsodyAppServer.getActiveRhapsodyApplication();
		// Because the mode comes from the active configuration, switching configurations can
		// change the result for the same element.
		String mode = app.activeProject().getActiveConfiguration().getPropertyValue("TestConductor.Settings.TestingMode");
		if(mode != null && mode.equals("AssertionBased"))
		{
			if(ElementToCheck != null && ElementToCheck.getUserDefinedMetaClass().equals("TestContext")){
				
				// Example: "True" or "TRUE" passes; "false" or any other text fails.
				return ElementToCheck.getPropertyValue("CG.Relation.GetGenerate").toLowerCase().equals("true");
			}
			
			// Reached for null elements and for other metaclasses; getMetaclasses names only
			// TestContext.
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
		return "Getter Methods for Relations are not generated automatically. Check 'CG.Relation.GetGenerate'.";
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
