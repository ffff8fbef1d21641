/*
 * Holds the kinds of target an aggregation can apply to.
 */
package de.aldenor.pua.prot.util;

/**
 * Angaben zur Verarbeitung eines Protokolls
 */
public class ProcessingInformation {

	/**
	 * Worauf Aggregationen angewendet werden
	 */
	public enum ApplyAggregation {
		GESAMT_SPALTE,
		GESAMT_OBJEKT,
		INTERVALL_SPALTE,
		INTERVALL_OBJEKT,
		LISTE
	}
}
