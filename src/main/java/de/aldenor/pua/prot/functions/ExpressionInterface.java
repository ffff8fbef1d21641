package de.aldenor.pua.prot.functions;

/**
 * Funktion in Ausdrücken
 */
public interface ExpressionInterface {

	/**
	 * @return Name der Funktion, wie er in Meldungen erscheint
	 */
	String getFunctionName();
}
