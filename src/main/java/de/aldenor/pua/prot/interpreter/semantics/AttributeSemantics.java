package de.aldenor.pua.prot.interpreter.semantics;

/**
 * Semantik der Attribute. Der Walker holt sie nur ab.
 */
public interface AttributeSemantics {
}
