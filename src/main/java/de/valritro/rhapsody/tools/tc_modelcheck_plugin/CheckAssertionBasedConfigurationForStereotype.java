/*
 * Reports a warning when a configuration uses assertion-based testing mode but carries no
 * stereotype that marks it as a testing configuration. check handles two kinds of element and lets
 * everything else pass: a dependency is judged by the configuration it points to, and a package by
 * every configuration of every component nested in it. Both paths call
 * isAssertionBasedNonTestingConfiguration, which reads the TestingMode property and then tests
 * each stereotype with the recursive isGeneralizationOfTestingConfiguration. The constructor
 * connects to the registry, doExit disconnects, and the getters supply domain, metaclasses,
 * message and severity.
 */
package de.valritro.rhapsody.tools.tc_modelcheck_plugin;

import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPComponent;
import com.telelogic.rhapsody.core.IRPConfiguration;
import com.telelogic.rhapsody.core.IRPDependency;
import com.telelogic.rhapsody.core.IRPExternalCheckRegistry;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPPackage;
import com.telelogic.rhapsody.core.IRPStereotype;
import com.telelogic.rhapsody.core.RPExternalCheck;

import java.util.List;

public class CheckAssertionBasedConfigurationForStereotype extends RPExternalCheck{
	public CheckAssertionBasedConfigurationForStereotype(IRPExternalCheckRegistry externalCheckerRegistry) {
		this.connect(externalCheckerRegistry);		
	}

	/**
	 * Returning false marks the element as failing. A dependency whose target is null, or is not a
	 * configuration, also returns false.
	 */
	public boolean check(IRPModelElement ElementToCheck, IRPCollection FailedElements) {
		if(IRPDependency.class.isInstance(ElementToCheck)){
			IRPDependency me = (IRPDependency)ElementToCheck;
			IRPModelElement depOn = me.getDependsOn();
			if(depOn == null || !IRPConfiguration.class.isInstance(depOn))
				return false;
			if(isAssertionBasedNonTestingConfiguration((IRPConfiguration)depOn))
				return false;
		}else if(IRPPackage.class.isInstance(ElementToCheck)){
			IRPPackage pack = (IRPPackage)ElementToCheck;
			// Scans components and then their configurations, and stops at the first offending
			// configuration. A package with no nested components or no configurations passes.
			IRPCollection col = pack.getNestedComponents();
			List<IRPComponent> comp_list = col.toList();
			for(IRPComponent comp : comp_list){
				IRPCollection col2 = comp.getConfigurations();
				List<IRPConfiguration> conf_list = col2.toList();
				for(IRPConfiguration conf : conf_list)
				{
					if(isAssertionBasedNonTestingConfiguration(conf))
						return false;
				}
			}
		}
	
		return true;
	}
	
	/**
	 * True only when TestingMode is exactly "AssertionBased" and no stereotype on the
	 * configuration is, or inherits from, a testing-configuration stereotype. A null mode or any
	 * other mode gives false, so such configurations never raise the warning. Example: mode
	 * "AssertionBased" with an empty stereotype list gives true.
	 */
	@SuppressWarnings("unchecked")
	boolean isAssertionBasedNonTestingConfiguration(IRPConfiguration conf){
		String mode = conf.getPropertyValue("TestConductor.Settings.TestingMode");
		if( mode != null && mode.equals("AssertionBased")){
			IRPCollection c = conf.getStereotypes();
			List<IRPStereotype> stereoTypesList = c.toList();
			for(IRPStereotype type : stereoTypesList){
				if(isGeneralizationOfTestingConfiguration(type))
					return false;
			}
			
			return true;
		}
		else
			return false;
	}
	/**
	 * Depth-first search up the base classifiers. It returns true as soon as the stereotype itself
	 * or any ancestor matches one of the two GUIDs. A stereotype that matches neither GUID and has
	 * no base classifiers ends its branch with false.
	 */
	@SuppressWarnings("unchecked")
	boolean isGeneralizationOfTestingConfiguration(IRPStereotype type){
		
		// stereotypes that mark a testing configuration, identified by GUID
		if(type.getGUID().equals("GUID ca6ceb25-8c98-48e5-a54b-ab3ad25ded67") ||
				type.getGUID().equals("GUID 7bda808e-b243-4615-85a9-d2cf8445e251"))
			return true;
		else{
			IRPCollection c = type.getBaseClassifiers();
			List<IRPStereotype> stereoTypesList = c.toList();
			for(IRPStereotype base : stereoTypesList){				
				if(isGeneralizationOfTestingConfiguration(base))
					return true;
			}
			return false;
		}
			
	}
	

	public boolean getCompleteness() {
		return false;
	}

	public String getDomain() 	{ return "TestConductor"; }
	
	/**
	 * check acts only on elements that are dependencies or packages, so other elements of these
	 * metaclasses pass.
	 */
	public String getMetaclasses() { return	"TestPackage," +
											"TestConfiguration,"+											
											"TestSetDedicatedConfiguration" ;	}

	public String getName() { return "An AssertionBasedTestingConfiguration is required.";	}

	public String getSeverity() { return "Warning"; 	}

	public boolean getShouldCallFromCG() {	return true;	}

	public void doExit() {	this.disconnect();	}

}
