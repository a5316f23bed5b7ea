/*
 * In assertion-based testing mode, requires TestPackages whose name ends in "_TestControl" to have
 * class visibility set to public for the project's language. The mode comes from the project's
 * active configuration, and any other mode passes every element. The project language selects the
 * property that is read: C reads C_CG.Class.Visibility, C++ reads CPP_CG.Class.Visibility, and any
 * other language passes.
 */
package de.valritro.rhapsody.tools.tc_modelcheck_plugin;

import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPExternalCheckRegistry;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.RPExternalCheck;
import com.telelogic.rhapsody.core.RhapsodyAppServer;

public class CheckClassVisibilityProperty extends RPExternalCheck{
	public CheckClassVisibilityProperty(IRPExternalCheckRegistry externalCheckerRegistry) {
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
			// Inside the mode, a null element or one whose user-defined metaclass is not
			// TestPackage fails.
			if(ElementToCheck != null && ElementToCheck.getUserDefinedMetaClass().equals("TestPackage")){
				// Only names ending in _TestControl are constrained. Example: "Foo_TestControl" is
				// checked, while "Foo" passes at once. Visibility is compared ignoring case, so
				// "Public" passes.
				if(!ElementToCheck.getName().endsWith("_TestControl"))
					return true;
				else
					if(app.activeProject().getLanguage().equals("C"))
						return ElementToCheck.getPropertyValue("C_CG.Class.Visibility").toLowerCase().equals("public");
					else if (app.activeProject().getLanguage().equals("C++")) 
							return ElementToCheck.getPropertyValue("CPP_CG.Class.Visibility").toLowerCase().equals("public");
						else return true;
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
		return "TestPackage";
	}

	/* (non-Javadoc)
	 * @see com.telelogic.rhapsody.core.RPExternalCheck#getName()
	 */
	public String getName() {
		// The message uses the literal {LANG} prefix, while check itself chooses between C_CG and
		// CPP_CG.
		return "Class needs to be 'Public'. Check '{LANG}_CG.Class.Visibility' ";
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
