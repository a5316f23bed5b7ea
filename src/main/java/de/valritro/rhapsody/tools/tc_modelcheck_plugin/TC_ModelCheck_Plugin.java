/*
 * Holds the plug-in entry point that Rhapsody calls when it loads the plug-in, and keeps the
 * application object plus one instance of each model check in static fields. RhpPluginInit stores
 * the application first, because every check constructor is given the external-checker registry
 * taken from it. The shown check, CheckSDForUnspecifiedMessages, connects itself to that registry
 * in its constructor and disconnects in doExit. The static fields keep each check object reachable
 * after RhpPluginInit returns.
 */
package de.valritro.rhapsody.tools.tc_modelcheck_plugin;

import com.telelogic.rhapsody.core.IRPApplication;

//-------------------------------------------------------------------------------------
//This plug-in implements model-checks in Java and connects them to Rhapsody.
//-------------------------------------------------------------------------------------

public class TC_ModelCheck_Plugin
{
    /**
     * Every field stays null until RhpPluginInit runs.
     */
    static IRPApplication app = null;  
    static CheckForUnsupportedSDOperator unsupportedSDOperatorCheck = null;
    static CheckAssertionBasedConfigurationForStereotype testingConfigCheck = null;
    static CheckSDForUnspecifiedInstanceLines unspecifiedInstanceLineCheck = null;
    /**
     * This check's constructor connects it to the registry passed in.
     */
    static CheckSDForUnspecifiedMessages unspecifiedMessagesCheck = null;
    static CheckGenerateImplicitConstructorsProperty generateImplicitConstructorsPropertyCheck = null;
    static CheckGetGenerateProperty getGeneratePropertyCheck = null;
    static CheckInitCleanUpRelationsProperty initCleanUpRelationsPropertyCheck = null;
    static CheckClassVisibilityProperty classVisibilityPropertyCheck = null;
    static CheckCallUserInitRelationsProperty callUserInitRelationsCheck = null;
    static CheckNumberOfTestConfigurations numberOfTestConfigurationsCheck = null;
    static CheckNumberOfTestSetDedicatedConfigurations numberOfTestSetDedicatedConfigurationsCheck = null;
    /**
     * Called from Rhapsody when the plug-in is loaded.
     * @param nativeRpApp a pointer to the Rhapsody application object
     */
    static void RhpPluginInit(IRPApplication nativeRpApp)  
    { 
	// Store the application and register the checks when plug-in is loaded
	app = nativeRpApp;
	// The checks are built one after another in this order; if nativeRpApp is null, the first
	// getExternalCheckerRegistry call throws NullPointerException. Likewise, if a constructor
	// throws, the checks after it are never created and their fields stay null.
	unsupportedSDOperatorCheck = new CheckForUnsupportedSDOperator(app.getExternalCheckerRegistry());
	testingConfigCheck = new CheckAssertionBasedConfigurationForStereotype(app.getExternalCheckerRegistry());
	unspecifiedInstanceLineCheck = new CheckSDForUnspecifiedInstanceLines(app.getExternalCheckerRegistry());
	// The registry is fetched from app again for each check rather than once and reused.
	unspecifiedMessagesCheck = new CheckSDForUnspecifiedMessages(app.getExternalCheckerRegistry());
	generateImplicitConstructorsPropertyCheck = new CheckGenerateImplicitConstructorsProperty(app.getExternalCheckerRegistry());
	getGeneratePropertyCheck = new CheckGetGenerateProperty(app.getExternalCheckerRegistry());
	initCleanUpRelationsPropertyCheck = new CheckInitCleanUpRelationsProperty(app.getExternalCheckerRegistry());
	classVisibilityPropertyCheck = new CheckClassVisibilityProperty(app.getExternalCheckerRegistry());
	callUserInitRelationsCheck = new CheckCallUserInitRelationsProperty(app.getExternalCheckerRegistry());
	numberOfTestConfigurationsCheck = new CheckNumberOfTestConfigurations(app.getExternalCheckerRegistry());
	numberOfTestSetDedicatedConfigurationsCheck = new CheckNumberOfTestSetDedicatedConfigurations(app.getExternalCheckerRegistry());
    }
    
}
