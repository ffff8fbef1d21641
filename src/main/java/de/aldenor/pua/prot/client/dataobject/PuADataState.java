/*
 * Declaration order is relied on: deriving a state compares ordinals, so reordering changes which
 * state counts as worse.
 */
package de.aldenor.pua.prot.client.dataobject;

/**
 * Zustand eines Werts. COMPUTED gilt für berechnete Werte und Konstanten; die übrigen sind die Zustände empfangener Daten, vom
 * besten zum schlechtesten.
 */
public enum PuADataState {
	COMPUTED,
	DATA,
	POSSIBLE_GAP,
	NO_DATA,
	NO_SOURCE,
	NO_RIGHTS
}
