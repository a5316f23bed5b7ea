/*
 * Flags a test scenario whose sequence diagram contains an interaction operator that the current
 * testing mode does not accept. Only dependencies are inspected, and a dependency passes unless
 * its target is a sequence diagram, whose diagram elements are then scanned. In animation-based
 * mode any interaction operator fails. In every other mode, including a null mode, only opt, alt,
 * consider, break, parallel and loop are accepted.
 */
package de.valritro.rhapsody.tools.tc_modelcheck_plugin;

import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPDependency;
import com.telelogic.rhapsody.core.IRPExternalCheckRegistry;
import com.telelogic.rhapsody.core.IRPInteractionOperator;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPSequenceDiagram;
import com.telelogic.rhapsody.core.RPExternalCheck;
import com.telelogic.rhapsody.core.RhapsodyAppServer;

import java.util.Iterator;
import java.util.List;

public class CheckForUnsupportedSDOperator extends RPExternalCheck
{
	public CheckForUnsupportedSDOperator(IRPExternalCheckRegistry externalCheckerRegistry) {
		this.connect(externalCheckerRegistry);
	}
	@SuppressWarnings("unchecked")
	public boolean check(IRPModelElement ElementToCheck, IRPCollection FailedElements) {
		if(ElementToCheck instanceof IRPDependency)
		{
			IRPApplication app = RhapsodyAppServer.getActiveRhapsodyApplication();
			// The mode is read before the target is examined, so it is fetched even for
			// dependencies that do not point to a sequence diagram.
			String mode = app.activeProject().getActiveConfiguration().getPropertyValue("TestConductor.Settings.TestingMode");
			
			IRPDependency dep = (IRPDependency) ElementToCheck;
			IRPModelElement target = dep.getDependsOn();
			if(target != null && IRPSequenceDiagram.class.isInstance(target))
			{
				IRPSequenceDiagram sd = (IRPSequenceDiagram) target;
				// Only elements placed in the diagram are scanned, and the first unaccepted
				// operator ends the scan with false. Example: outside animation-based mode, an
				// operator of type "seq" fails while "loop" passes.
				IRPCollection coll = sd.getElementsInDiagram();
				List<IRPModelElement> coll_list = coll.toList();
				Iterator<IRPModelElement> collIter = coll_list.iterator(); 
				while(collIter.hasNext())
				{
					IRPModelElement me = collIter.next();
					// Elements that are not interaction operators are skipped.
					if(me instanceof IRPInteractionOperator)
						if((mode != null && mode.equals("AnimationBased")) || ( (!((IRPInteractionOperator) me).getInteractionType().equals("opt")) && 
															  (!((IRPInteractionOperator) me).getInteractionType().equals("alt")) &&
															  (!((IRPInteractionOperator) me).getInteractionType().equals("consider")) && 
															  (!((IRPInteractionOperator) me).getInteractionType().equals("break")) &&
															  (!((IRPInteractionOperator) me).getInteractionType().equals("parallel")) && 
															  (!((IRPInteractionOperator) me).getInteractionType().equals("loop"))))
						return false;
				}		
			}
		}
		return true;
	}

	public String getDomain() 	{ 	return "TestConductor";	}

	public String getMetaclasses() 	{	return "SDInstance"; }

	public String getName()	{	return "TestScenario contains unsupported interaction operator";	}

	public String getSeverity() { return "Warning"; }

	public boolean getShouldCallFromCG() {return true;  }

	public void doExit() 	{this.disconnect();}

	public boolean getCompleteness()	{	return false;	}
}
