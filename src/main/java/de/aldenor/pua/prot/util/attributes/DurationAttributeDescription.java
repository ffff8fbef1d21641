/*
 * Singleton describing the duration attribute. Without overrides of equals or hashCode, identity
 * decides equality, and one shared instance makes every duration reference the same key.
 */
package de.aldenor.pua.prot.util.attributes;

/**
 * Beschreibung der Zeitdauer. Alle Ausdrücke teilen sich eine Beschreibung, so dass sie auch als Schlüssel dient.
 */
public final class DurationAttributeDescription implements AttributeDescription {

	private static final DurationAttributeDescription INSTANCE = new DurationAttributeDescription();

	private DurationAttributeDescription() {
	}

	/**
	 * @return die gemeinsame Beschreibung der Zeitdauer
	 */
	public static DurationAttributeDescription forHash() {
		return INSTANCE;
	}

	@Override
	public String toString() {
		return "zeitdauer";
	}
}
