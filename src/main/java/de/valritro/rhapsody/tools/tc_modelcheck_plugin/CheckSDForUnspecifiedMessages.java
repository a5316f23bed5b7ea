/*
 * Implements a Rhapsody external model check that fails a dependency whose target is a sequence
 * diagram holding any operation, event or trigger message with no formal interface item. The
 * constructor connects the check to the external-checker registry, check does the scan, the getter
 * methods report the check's settings to Rhapsody, and doExit disconnects it again.
 */
package de.valritro.rhapsody.tools.tc_modelcheck_plugin;

import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPDependency;
import com.telelogic.rhapsody.core.IRPExternalCheckRegistry;
import com.telelogic.rhapsody.core.IRPMessage;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPSequenceDiagram;
import com.telelogic.rhapsody.core.RPExternalCheck;

import java.util.List;

public class CheckSDForUnspecifiedMessages extends RPExternalCheck
{

	public CheckSDForUnspecifiedMessages(IRPExternalCheckRegistry externalCheckerRegistry) {
		connect(externalCheckerRegistry);
	}

	@Override
	public boolean check(IRPModelElement ElementToCheck, IRPCollection FailedElements) {
		// Anything that is not a dependency, or whose target is null or not a sequence diagram,
		// falls through and passes.
		if(IRPDependency.class.isInstance(ElementToCheck)) {
			// If the Dependency object points to a Sequence Diagram
			IRPDependency dep = (IRPDependency) ElementToCheck;
			IRPModelElement target = dep.getDependsOn();	
			if(target != null && IRPSequenceDiagram.class.isInstance(target)) {				
				// And this Sequence Diagram includes a Message without assigned service (name)				
				IRPSequenceDiagram sd = (IRPSequenceDiagram) target;
				// The recursive call walks all nested elements of the diagram, not only its direct
				// children.
				IRPCollection col = sd.getNestedElementsRecursive();
				List<IRPModelElement> col_list = col.toList();
				for(IRPModelElement e : col_list)
				{
					if(IRPMessage.class.isInstance(e))
					{
						IRPMessage msg = (IRPMessage) e;
						// The first matching message fails the whole check at once and
						// FailedElements is left untouched; messages of any other type pass even
						// with no interface item.
						if((msg.getMessageType().equals("OPERATION") || msg.getMessageType().equals("EVENT") || msg.getMessageType().equals("TRIGGER")) && msg.getFormalInterfaceItem() == null)
							return false;
					}
				}				
			}
		}
		// Returning true means the element passed.
		return true;
	}

	public boolean getCompleteness() {
		return false;
	}

	public String getDomain() {		
		return "TestConductor";
	}

	public String getMetaclasses() {
		return "SDInstance";
	}

	public String getName() {
		return "TestScenario contains unspecified messages";
	}

	public String getSeverity() {
		return "Warning";
	}

	public boolean getShouldCallFromCG() {
		
		return true;
	}

	/**
	 * Pairs with the connect call in the constructor.
	 */
	public void doExit() {
		disconnect();		
	}


}
