// Stand-in for Rhapsody's Java API: written from the plug-in's calls, in place of Rhapsody's own rhapsody.jar.
package com.telelogic.rhapsody.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An element of the in-memory model: its user-defined metaclass, name, owner, properties,
 * stereotypes and nested elements.
 */
public class RPModelElement implements IRPModelElement {
	private final String metaClass;
	private final String name;
	private IRPModelElement owner;
	private final Map<String, String> properties = new HashMap<>();
	private final List<IRPStereotype> stereotypes = new ArrayList<>();
	private final List<IRPModelElement> nestedElements = new ArrayList<>();

	public RPModelElement(String metaClass, String name) {
		this.metaClass = metaClass;
		this.name = name;
	}

	public String getName() { return name; }

	public IRPModelElement getOwner() { return owner; }

	public String getUserDefinedMetaClass() { return metaClass; }

	/**
	 * The value set on this element, or null where none is set.
	 */
	public String getPropertyValue(String propertyKey) { return properties.get(propertyKey); }

	public void setPropertyValue(String propertyKey, String value) { properties.put(propertyKey, value); }

	public IRPCollection getDependencies() { return nestedOfType(IRPDependency.class); }

	public IRPCollection getStereotypes() { return new RPCollection(stereotypes); }

	public void addStereotype(IRPStereotype stereotype) { stereotypes.add(stereotype); }

	public IRPCollection getNestedElements() { return new RPCollection(nestedElements); }

	/**
	 * Nests the element here and makes this element its owner.
	 */
	public <T extends RPModelElement> T addNestedElement(T element) {
		((RPModelElement)element).owner = this;
		nestedElements.add(element);
		return element;
	}

	IRPCollection nestedOfType(Class<?> type) {
		List<IRPModelElement> found = new ArrayList<>();
		for(IRPModelElement e : nestedElements)
			if(type.isInstance(e))
				found.add(e);
		return new RPCollection(found);
	}

	/**
	 * Adds the nested elements of the element at any depth, each before its own nested elements.
	 */
	static void addNestedRecursive(IRPModelElement element, List<IRPModelElement> into) {
		for(Object nested : element.getNestedElements().toList()) {
			into.add((IRPModelElement)nested);
			addNestedRecursive((IRPModelElement)nested, into);
		}
	}
}
