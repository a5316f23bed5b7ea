/*
 * Builds a small model in memory with some elements set to pass and some to fail, loads the
 * plug-in by class name as the host does, runs every connected check and prints each failure
 * followed by the count. The model must be complete before checkModel, because that call collects
 * the project's nested elements at the moment it runs. unloadPlugin then calls doExit on each
 * check that is still connected.
 */
import com.telelogic.rhapsody.core.*;

import java.util.List;

/**
 * Builds a small TestConductor model in the stand-in for Rhapsody, loads the plug-in as Rhapsody
 * does, runs "Check Model" and prints every failing element.
 * Run after the build: java -cp target/classes example/CheckModel.java
 */
public class CheckModel {
	static final String MODE = "TestConductor.Settings.TestingMode";

	public static void main(String[] args) throws Exception {
		// The project's active configuration carries the testing mode. The tests show that
		// switching it to AnimationBased changes the outcome of the mode-dependent checks.
		RPConfiguration active = new RPConfiguration("DefaultConfig");
		active.setPropertyValue(MODE, "AssertionBased");
		RPProject project = new RPProject("Demo", "C++", active);
		RPModelElement sut = project.addNestedElement(new RPModelElement("Class", "Controller"));

		// right: GenerateImplicitConstructors; wrong: Visibility, and the untagged PlainConfig
		RPPackage pack = project.addNestedElement(new RPPackage("TestPackage", "Demo_TestControl"));
		pack.setPropertyValue("CG.Class.GenerateImplicitConstructors", "True");
		pack.setPropertyValue("CPP_CG.Class.Visibility", "private");
		RPComponent component = pack.addNestedElement(new RPComponent("DemoComponent"));
		RPConfiguration testConfig = component.addNestedElement(new RPConfiguration("TestConfig"));
		testConfig.setPropertyValue(MODE, "AssertionBased");
		// This GUID string equals TESTING_GUID in the tests, where a configuration carrying it is
		// expected to pass the stereotype check.
		testConfig.addStereotype(new RPStereotype("AssertionBasedTestingConfiguration", "GUID ca6ceb25-8c98-48e5-a54b-ab3ad25ded67"));
		RPConfiguration plainConfig = component.addNestedElement(new RPConfiguration("PlainConfig"));
		plainConfig.setPropertyValue(MODE, "AssertionBased");

		// right: GetGenerate; wrong: InitCleanUpRelations, CallUserInitRelations, two TestConfigurations
		RPModelElement context = pack.addNestedElement(new RPModelElement("TestContext", "TC_Controller"));
		context.setPropertyValue("CG.Relation.GetGenerate", "true");
		context.setPropertyValue("CG.Class.InitCleanUpRelations", "false");
		context.setPropertyValue("CG.Class.CallUserInitRelations", "false");
		context.addNestedElement(new RPModelElement("Operation", "initRelations"));
		RPStereotype testConfiguration = new RPStereotype("TestConfiguration", "GUID 1");
		// Both dependencies share one stereotype object. addStereotype only stores the reference,
		// so sharing it is harmless.
		context.addNestedElement(new RPDependency("TestConfiguration", "TestConfig", testConfig)).addStereotype(testConfiguration);
		context.addNestedElement(new RPDependency("TestConfiguration", "PlainConfig", plainConfig)).addStereotype(testConfiguration);

		// wrong: an instance line with no classifier, an operation message with no operation, a strict operator
		RPSequenceDiagram sd = pack.addNestedElement(new RPSequenceDiagram("SD_Start"));
		sd.addNestedElement(new RPClassifierRole("itsController", sut));
		sd.addNestedElement(new RPClassifierRole("unknown", null));
		RPInteractionOperator loop = sd.addNestedElement(new RPInteractionOperator("repeat", "loop"));
		loop.addNestedElement(new RPMessage("evStart", "EVENT", sut));
		loop.addNestedElement(new RPMessage("doIt", "OPERATION", null));
		sd.addNestedElement(new RPInteractionOperator("ordered", "strict"));
		// The SDInstance dependency ties the diagram to the context, and the sequence diagram
		// checks reach the diagram through getDependsOn.
		context.addNestedElement(new RPDependency("SDInstance", "SD_Start", sd));

		// right: one dedicated configuration
		RPModelElement testSet = pack.addNestedElement(new RPModelElement("TestSet", "TS_Controller"));
		testSet.addNestedElement(new RPDependency("TestSetDedicatedConfiguration", "TestConfig", testConfig))
				.addStereotype(new RPStereotype("TestSetDedicatedConfiguration", "GUID 2"));

		// Besides keeping the project, the constructor records this application in
		// RhapsodyAppServer.activeApplication.
		RPApplication app = new RPApplication(project);
		// loadPlugin finds the static RhpPluginInit(IRPApplication) by reflection and invokes it
		// with this application, which connects the checks to its registry.
		app.loadPlugin("de.valritro.rhapsody.tools.tc_modelcheck_plugin.TC_ModelCheck_Plugin");
		// Each check runs only on nested elements whose user-defined metaclass appears in its
		// comma-separated getMetaclasses list. The project itself is never checked, because only
		// its nested elements are collected.
		List<String> failures = app.checkModel();
		for(String failure : failures)
			System.out.println(failure);
		System.out.println(failures.size() + " failures");
		// Called after printing, since the tests show that unloading leaves the registry empty.
		app.unloadPlugin();
	}
}
