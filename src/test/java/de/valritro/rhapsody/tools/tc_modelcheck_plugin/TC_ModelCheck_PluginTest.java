/*
 * Tests each check of the plug-in by building a tiny model and running that one check directly on
 * a chosen element, then asserting pass or fail. The fields project and app are shared state:
 * @Before fills them through load, and a test that calls load again replaces both, so elements
 * built earlier stay on the old project. Helpers build elements with property pairs,
 * configurations with a testing mode, stereotyped dependencies and sequence-diagram dependencies.
 * One test instead loads the plug-in reflectively and runs a whole-model check, as the host does.
 */
package de.valritro.rhapsody.tools.tc_modelcheck_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.RPApplication;
import com.telelogic.rhapsody.core.RPClassifierRole;
import com.telelogic.rhapsody.core.RPCollection;
import com.telelogic.rhapsody.core.RPComponent;
import com.telelogic.rhapsody.core.RPConfiguration;
import com.telelogic.rhapsody.core.RPDependency;
import com.telelogic.rhapsody.core.RPExternalCheck;
import com.telelogic.rhapsody.core.RPExternalCheckRegistry;
import com.telelogic.rhapsody.core.RPInteractionOperator;
import com.telelogic.rhapsody.core.RPMessage;
import com.telelogic.rhapsody.core.RPModelElement;
import com.telelogic.rhapsody.core.RPPackage;
import com.telelogic.rhapsody.core.RPProject;
import com.telelogic.rhapsody.core.RPSequenceDiagram;
import com.telelogic.rhapsody.core.RPStereotype;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

/**
 * Loads the plug-in into the stand-in for Rhapsody and runs its checks on small models.
 */
public class TC_ModelCheck_PluginTest {
	static final String MODE = "TestConductor.Settings.TestingMode";
	/**
	 * A configuration stereotyped with this GUID string is expected to satisfy
	 * CheckAssertionBasedConfigurationForStereotype.
	 */
	static final String TESTING_GUID = "GUID ca6ceb25-8c98-48e5-a54b-ab3ad25ded67";
	RPProject project;
	RPApplication app;

	/**
	 * Runs before every test, so each one starts with a C++ project whose active configuration is
	 * in AssertionBased mode.
	 */
	@Before
	public void loadAssertionBased() {
		load("C++", "AssertionBased");
	}

	/**
	 * mode may be null, and the operator test relies on that case. RhpPluginInit is called
	 * directly instead of through loadPlugin. Each RPApplication owns its own registry, so checks
	 * connected by an earlier load stay in the earlier registry.
	 */
	void load(String language, String mode) {
		project = new RPProject("Project", language, configuration(mode));
		app = new RPApplication(project);
		TC_ModelCheck_Plugin.RhpPluginInit(app);
	}

	/**
	 * Unlike checkModel, this ignores getMetaclasses, so a check can be run on any kind of
	 * element, such as a TestContext given to the implicit-constructor check. The first connected
	 * check of the given type wins. The FailedElements argument is always a new, empty collection.
	 */
	boolean passes(Class<? extends RPExternalCheck> type, IRPModelElement element) {
		for(RPExternalCheck check : ((RPExternalCheckRegistry)app.getExternalCheckerRegistry()).getChecks())
			if(type.isInstance(check))
				return check.check(element, new RPCollection(new ArrayList<>()));
		throw new AssertionError(type.getSimpleName() + " is not connected");
	}

	/**
	 * properties are key/value pairs: ("A","1","B","2") sets A=1 and B=2, while an odd count
	 * throws at properties[i + 1]. The element is nested under owner, which gives it the owner
	 * chain that the top-level package lookup walks.
	 */
	static RPModelElement element(RPModelElement owner, String metaClass, String name, String... properties) {
		RPModelElement element = owner.addNestedElement(new RPModelElement(metaClass, name));
		for(int i = 0; i < properties.length; i += 2)
			element.setPropertyValue(properties[i], properties[i + 1]);
		return element;
	}

	static RPConfiguration configuration(String mode, RPStereotype... stereotypes) {
		RPConfiguration conf = new RPConfiguration("Config");
		conf.setPropertyValue(MODE, mode);
		for(RPStereotype type : stereotypes)
			conf.addStereotype(type);
		return conf;
	}

	/**
	 * Each call adds one more dependency with a fresh stereotype named after the metaclass. Two
	 * calls therefore give two stereotyped dependencies, which the counting tests expect to fail.
	 */
	static void addStereotypedDependency(RPModelElement owner, String stereotype) {
		owner.addNestedElement(new RPDependency(stereotype, "dep", new RPConfiguration("Config")))
				.addStereotype(new RPStereotype(stereotype, "GUID " + stereotype));
	}

	/**
	 * The operators, roles and messages are nested straight into a new diagram. The returned
	 * SDInstance dependency has no owner.
	 */
	static RPDependency scenario(RPModelElement... elements) {
		RPSequenceDiagram sd = new RPSequenceDiagram("SD");
		for(RPModelElement element : elements)
			sd.addNestedElement(element);
		return new RPDependency("SDInstance", "SD", sd);
	}

	@Test
	public void loadingConnectsElevenChecksThatCheckTheModelAndUnloadingDisconnectsThem() throws Exception {
		// A second application with a fresh registry, so only the checks loaded below are
		// inspected. It also becomes RhapsodyAppServer's active application.
		RPApplication host = new RPApplication(project);
		host.loadPlugin(TC_ModelCheck_Plugin.class.getName());
		RPExternalCheckRegistry registry = (RPExternalCheckRegistry)host.getExternalCheckerRegistry();
		Set<Class<?>> types = new HashSet<>();
		for(RPExternalCheck check : registry.getChecks()) {
			assertEquals("TestConductor", check.getDomain());
			types.add(check.getClass());
		}
		// Counts distinct check classes, so a class connected twice would still count once.
		assertEquals(11, types.size());

		RPModelElement testSet = element(project, "TestSet", "TS");
		addStereotypedDependency(testSet, "TestSetDedicatedConfiguration");
		addStereotypedDependency(testSet, "TestSetDedicatedConfiguration");
		// Exactly one line is expected: no other check fails on this model, and the line follows
		// checkModel's "severity [domain] name (element)" format.
		assertEquals(Arrays.asList("Warning [TestConductor] For each TestSet only one TestSetDedicatedConfiguration is allowed. (TS)"),
				host.checkModel());

		host.unloadPlugin();
		// Holds only because each check's doExit disconnects it.
		assertTrue(registry.getChecks().isEmpty());
	}

	@Test
	public void unsupportedInteractionOperatorFails() {
		// In AssertionBased mode these operators pass and strict fails. In AnimationBased mode
		// even opt fails, while with no mode set opt passes.
		for(String type : new String[] {"opt", "alt", "consider", "break", "parallel", "loop"})
			assertTrue(type, passes(CheckForUnsupportedSDOperator.class, scenario(new RPInteractionOperator("op", type))));
		assertFalse(passes(CheckForUnsupportedSDOperator.class, scenario(new RPInteractionOperator("op", "strict"))));

		load("C++", "AnimationBased");
		assertFalse(passes(CheckForUnsupportedSDOperator.class, scenario(new RPInteractionOperator("op", "opt"))));

		load("C++", null);
		assertTrue(passes(CheckForUnsupportedSDOperator.class, scenario(new RPInteractionOperator("op", "opt"))));
	}

	@Test
	public void assertionBasedConfigurationWithoutTestingStereotypeFails() {
		RPConfiguration testing = configuration("AssertionBased", new RPStereotype("Testing", TESTING_GUID));
		RPConfiguration plain = configuration("AssertionBased");
		assertTrue(passes(CheckAssertionBasedConfigurationForStereotype.class, new RPDependency("TestConfiguration", "dep", testing)));
		assertFalse(passes(CheckAssertionBasedConfigurationForStereotype.class, new RPDependency("TestConfiguration", "dep", plain)));

		RPPackage pack = project.addNestedElement(new RPPackage("TestPackage", "P"));
		RPComponent component = pack.addNestedElement(new RPComponent("Component"));
		component.addNestedElement(testing);
		// A package is judged through the configurations of its components. Adding one untagged
		// AssertionBased configuration makes the whole package fail.
		assertTrue(passes(CheckAssertionBasedConfigurationForStereotype.class, pack));
		component.addNestedElement(plain);
		assertFalse(passes(CheckAssertionBasedConfigurationForStereotype.class, pack));
	}

	@Test
	public void instanceLineWithoutClassifierFails() {
		RPModelElement classifier = new RPModelElement("Class", "SUT");
		assertTrue(passes(CheckSDForUnspecifiedInstanceLines.class, scenario(new RPClassifierRole("itsSUT", classifier))));
		assertFalse(passes(CheckSDForUnspecifiedInstanceLines.class, scenario(new RPClassifierRole("itsSUT", null))));
	}

	@Test
	public void operationEventOrTriggerMessageWithoutInterfaceItemFails() {
		RPModelElement operation = new RPModelElement("Operation", "start");
		// A REPLY message passes without an interface item. OPERATION, EVENT and TRIGGER messages
		// without one fail.
		assertTrue(passes(CheckSDForUnspecifiedMessages.class, scenario(new RPMessage("start", "OPERATION", operation),
				new RPMessage("reply", "REPLY", null))));
		for(String type : new String[] {"OPERATION", "EVENT", "TRIGGER"})
			assertFalse(type, passes(CheckSDForUnspecifiedMessages.class, scenario(new RPMessage("m", type, null))));
	}

	@Test
	public void topLevelTestPackageMustGenerateImplicitConstructors() {
		RPModelElement pack = element(project, "TestPackage", "P", "CG.Class.GenerateImplicitConstructors", "True");
		assertTrue(passes(CheckGenerateImplicitConstructorsProperty.class, pack));
		pack.setPropertyValue("CG.Class.GenerateImplicitConstructors", "false");
		assertFalse(passes(CheckGenerateImplicitConstructorsProperty.class, pack));
	}

	@Test
	public void testContextMustGenerateGetters() {
		assertTrue(passes(CheckGetGenerateProperty.class, element(project, "TestContext", "TC", "CG.Relation.GetGenerate", "True")));
		assertFalse(passes(CheckGetGenerateProperty.class, element(project, "TestContext", "TC", "CG.Relation.GetGenerate", "false")));
	}

	@Test
	public void testContextMustInitializeRelations() {
		// The passing values appear as "True", "TRUE" and "true" across the tests, so the expected
		// match ignores letter case.
		assertTrue(passes(CheckInitCleanUpRelationsProperty.class, element(project, "TestContext", "TC", "CG.Class.InitCleanUpRelations", "TRUE")));
		assertFalse(passes(CheckInitCleanUpRelationsProperty.class, element(project, "TestContext", "TC", "CG.Class.InitCleanUpRelations", "false")));
	}

	@Test
	public void testControlPackageMustBePublic() {
		assertTrue(passes(CheckClassVisibilityProperty.class, element(project, "TestPackage", "P_TestControl", "CPP_CG.Class.Visibility", "Public")));
		assertFalse(passes(CheckClassVisibilityProperty.class, element(project, "TestPackage", "P_TestControl", "CPP_CG.Class.Visibility", "private")));
	}

	@Test
	public void userInitRelationsMustBeCalled() {
		// false passes while the context has no initRelations operation. Adding that operation
		// makes it fail, and setting the property to TRUE passes again.
		RPModelElement context = element(project, "TestContext", "TC", "CG.Class.CallUserInitRelations", "false");
		assertTrue(passes(CheckCallUserInitRelationsProperty.class, context));
		element(context, "Operation", "initRelations");
		assertFalse(passes(CheckCallUserInitRelationsProperty.class, context));
		context.setPropertyValue("CG.Class.CallUserInitRelations", "TRUE");
		assertTrue(passes(CheckCallUserInitRelationsProperty.class, context));
	}

	@Test
	public void testContextAllowsOneTestConfiguration() {
		RPModelElement context = element(project, "TestContext", "TC");
		addStereotypedDependency(context, "TestConfiguration");
		assertTrue(passes(CheckNumberOfTestConfigurations.class, context));
		addStereotypedDependency(context, "TestConfiguration");
		assertFalse(passes(CheckNumberOfTestConfigurations.class, context));
	}

	@Test
	public void testSetAllowsOneDedicatedConfiguration() {
		RPModelElement testSet = element(project, "TestSet", "TS");
		addStereotypedDependency(testSet, "TestSetDedicatedConfiguration");
		assertTrue(passes(CheckNumberOfTestSetDedicatedConfigurations.class, testSet));
		addStereotypedDependency(testSet, "TestSetDedicatedConfiguration");
		assertFalse(passes(CheckNumberOfTestSetDedicatedConfigurations.class, testSet));
	}

	@Test
	public void otherTestingModesPassTheModeDependentChecks() {
		// In AnimationBased mode every one of these checks is expected to pass despite the failing
		// property values.
		load("C++", "AnimationBased");
		RPModelElement pack = element(project, "TestPackage", "P_TestControl", "CPP_CG.Class.Visibility", "private",
				"CG.Class.GenerateImplicitConstructors", "false");
		RPModelElement context = element(pack, "TestContext", "TC", "CG.Relation.GetGenerate", "false",
				"CG.Class.InitCleanUpRelations", "false", "CG.Class.CallUserInitRelations", "false");
		element(context, "Operation", "initRelations");
		assertTrue(passes(CheckClassVisibilityProperty.class, pack));
		assertTrue(passes(CheckGenerateImplicitConstructorsProperty.class, context));
		assertTrue(passes(CheckGetGenerateProperty.class, context));
		assertTrue(passes(CheckInitCleanUpRelationsProperty.class, context));
		assertTrue(passes(CheckCallUserInitRelationsProperty.class, context));
		assertTrue(passes(CheckAssertionBasedConfigurationForStereotype.class,
				new RPDependency("TestConfiguration", "dep", configuration("AnimationBased"))));
	}

	@Test
	public void implicitConstructorsAreReadFromTheTopLevelTestPackage() {
		RPModelElement top = element(project, "TestPackage", "Top", "CG.Class.GenerateImplicitConstructors", "false");
		RPModelElement inner = element(top, "TestPackage", "Inner", "CG.Class.GenerateImplicitConstructors", "true");
		RPModelElement context = element(inner, "TestContext", "TC", "CG.Class.GenerateImplicitConstructors", "true");
		// Only the outermost TestPackage decides: "true" on the inner package and on the context
		// does not help until the top package is set to "true".
		assertFalse(passes(CheckGenerateImplicitConstructorsProperty.class, context));
		assertFalse(passes(CheckGenerateImplicitConstructorsProperty.class, inner));
		top.setPropertyValue("CG.Class.GenerateImplicitConstructors", "true");
		assertTrue(passes(CheckGenerateImplicitConstructorsProperty.class, context));
	}

	@Test
	public void visibilityIsReadForTheProjectLanguageOfTestControlPackagesOnly() {
		// A package whose name lacks _TestControl passes even with private visibility.
		assertTrue(passes(CheckClassVisibilityProperty.class, element(project, "TestPackage", "P", "CPP_CG.Class.Visibility", "private")));
		load("C", "AssertionBased");
		assertTrue(passes(CheckClassVisibilityProperty.class, element(project, "TestPackage", "P_TestControl", "C_CG.Class.Visibility", "public")));
		// For a C project the C_CG key is read and the CPP_CG key is ignored. For Java no property
		// is needed at all.
		assertFalse(passes(CheckClassVisibilityProperty.class, element(project, "TestPackage", "P_TestControl",
				"C_CG.Class.Visibility", "private", "CPP_CG.Class.Visibility", "public")));
		load("Java", "AssertionBased");
		assertTrue(passes(CheckClassVisibilityProperty.class, element(project, "TestPackage", "P_TestControl")));
	}

	@Test
	public void testingStereotypeIsFoundThroughEveryBaseStereotype() {
		RPStereotype other = new RPStereotype("Other", "GUID other");
		RPStereotype derived = new RPStereotype("Derived", "GUID derived");
		derived.addBaseClassifier(other);
		// A stereotype whose only base is unrelated fails.
		assertFalse(passes(CheckAssertionBasedConfigurationForStereotype.class,
				new RPDependency("TestConfiguration", "dep", configuration("AssertionBased", derived))));

		RPStereotype testingBase = new RPStereotype("TestingBase", "GUID base");
		// A stereotype named Testing with another GUID string, two levels up the base chain, still
		// makes the configuration pass, so the search walks base classifiers beyond the first
		// level.
		testingBase.addBaseClassifier(new RPStereotype("Testing", "GUID 7bda808e-b243-4615-85a9-d2cf8445e251"));
		derived.addBaseClassifier(testingBase);
		assertTrue(passes(CheckAssertionBasedConfigurationForStereotype.class,
				new RPDependency("TestConfiguration", "dep", configuration("AssertionBased", derived))));
	}

	@Test
	public void messagesAndInstanceLinesNestedDeeperAreChecked() {
		RPInteractionOperator loop = new RPInteractionOperator("op", "loop");
		loop.addNestedElement(new RPClassifierRole("itsSUT", null));
		loop.addNestedElement(new RPMessage("m", "EVENT", null));
		// Roles and messages nested inside an operator are still found, not only those directly in
		// the diagram.
		assertFalse(passes(CheckSDForUnspecifiedInstanceLines.class, scenario(loop)));
		assertFalse(passes(CheckSDForUnspecifiedMessages.class, scenario(loop)));
	}

	@Test
	public void dependencyTargetsOfAnotherKind() {
		RPDependency onPackage = new RPDependency("TestConfiguration", "dep", new RPPackage("Package", "P"));
		// A TestConfiguration dependency on a package, or on nothing, fails.
		assertFalse(passes(CheckAssertionBasedConfigurationForStereotype.class, onPackage));
		assertFalse(passes(CheckAssertionBasedConfigurationForStereotype.class, new RPDependency("TestConfiguration", "dep", null)));
		RPDependency onConfiguration = new RPDependency("SDInstance", "dep", configuration("AssertionBased"));
		// An SDInstance dependency that points to something other than a sequence diagram passes
		// all three diagram checks.
		assertTrue(passes(CheckForUnsupportedSDOperator.class, onConfiguration));
		assertTrue(passes(CheckSDForUnspecifiedInstanceLines.class, onConfiguration));
		assertTrue(passes(CheckSDForUnspecifiedMessages.class, onConfiguration));
	}
}
