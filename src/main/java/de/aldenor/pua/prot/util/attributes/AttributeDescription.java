package de.aldenor.pua.prot.util.attributes;

/**
 * Beschreibung eines Attributs in einem Ausdruck. Die Semantik des Aufrufers erzeugt sie.
 */
public interface AttributeDescription {
}
