/*
 * Fails a dependency whose target sequence diagram holds a classifier role with no formal
 * classifier. Dependencies that do not point to a sequence diagram, and any element that is not a
 * dependency, pass.
 */
package de.valritro.rhapsody.tools.tc_modelcheck_plugin;

import com.telelogic.rhapsody.core.IRPClassifierRole;
import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPDependency;
import com.telelogic.rhapsody.core.IRPExternalCheckRegistry;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPSequenceDiagram;
import com.telelogic.rhapsody.core.RPExternalCheck;

import java.util.List;

/**
 * Checks whether the instance lines of a sequence diagram are connected to a classifier.
 */
public class CheckSDForUnspecifiedInstanceLines extends RPExternalCheck
{
	public CheckSDForUnspecifiedInstanceLines(IRPExternalCheckRegistry externalCheckerRegistry) 
	{
		this.connect(externalCheckerRegistry);		
	}
	
	@SuppressWarnings("unchecked")
	public boolean check(IRPModelElement ElementToCheck, IRPCollection FailedElements) 
	{
		if(IRPDependency.class.isInstance(ElementToCheck))
		{
			IRPDependency dep = (IRPDependency)ElementToCheck;
			IRPModelElement target = dep.getDependsOn();
			if(target != null && IRPSequenceDiagram.class.isInstance(target))
			{
				IRPSequenceDiagram sd = (IRPSequenceDiagram)target;
				// The search is recursive, so roles nested anywhere below the diagram are tested.
				// The first role whose formal classifier is null ends the check with false.
				IRPCollection col = sd.getNestedElementsRecursive();
				List<IRPModelElement> col_list = col.toList();
				for(IRPModelElement e: col_list)
					if(IRPClassifierRole.class.isInstance(e))
					{
						IRPClassifierRole role = (IRPClassifierRole)e;
						if(role.getFormalClassifier() == null)
							return false;
					}
			}
		}
		return true;
	}

	public String getDomain() 	{	return "TestConductor";	}

	/**
	 * Shares the SDInstance metaclass with the interaction-operator check, so both inspect the
	 * same dependencies.
	 */
	public String getMetaclasses() { return "SDInstance";}

	public String getName()		{ 	return "TestScenario contains unspecified instance lines"; }

	public String getSeverity() { 	return "Warning"; }

	public boolean getShouldCallFromCG() {	return true;  }

	public void doExit() 	{	this.disconnect();	}

	public boolean getCompleteness()	{	return false;	}

}
