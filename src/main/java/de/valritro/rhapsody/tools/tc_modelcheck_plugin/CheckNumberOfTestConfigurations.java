/*
 * Fails a TestContext that has more than one dependency stereotyped TestConfiguration. check walks
 * every dependency of the element and every stereotype on each one, counting exact name matches.
 * No testing-mode test applies, so the rule holds in every mode.
 */
package de.valritro.rhapsody.tools.tc_modelcheck_plugin;

import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPDependency;
import com.telelogic.rhapsody.core.IRPExternalCheckRegistry;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPStereotype;
import com.telelogic.rhapsody.core.RPExternalCheck;

import java.util.Iterator;
import java.util.List;

public class CheckNumberOfTestConfigurations extends RPExternalCheck{
	public CheckNumberOfTestConfigurations(IRPExternalCheckRegistry externalCheckerRegistry) {
		this.connect(externalCheckerRegistry);		
	}

	/* (non-Javadoc)
	 * @see com.telelogic.rhapsody.core.RPExternalCheck#check(com.telelogic.rhapsody.core.IRPModelElement, com.telelogic.rhapsody.core.IRPCollection)
	 */
	@SuppressWarnings("unchecked")
	public boolean check(IRPModelElement ElementToCheck, IRPCollection FailedElements) {
		// Counts matching stereotypes across all of the element's dependencies together.
		int ctr = 0;
		List<IRPDependency> deps_list = ElementToCheck.getDependencies().toList();
		Iterator<IRPDependency> deps_iter = deps_list.iterator();
		while(deps_iter.hasNext())
		{
			IRPDependency dep = deps_iter.next();
			// Matching is by stereotype name only, so any stereotype named exactly
			// "TestConfiguration" counts.
			List<IRPStereotype> stereo_list = dep.getStereotypes().toList();
			Iterator<IRPStereotype> stereo_iter = stereo_list.iterator();
			while(stereo_iter.hasNext())
			{
				IRPStereotype st = stereo_iter.next();
				if(st.getName().equals("TestConfiguration"))
					ctr++;	
			}
		}			
		
		// Example: zero or one match passes and two matches fail. An element without dependencies
		// passes.
		if(ctr > 1)
			return false;
		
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
		return "For each TestContext only one TestConfiguration is allowed.";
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
