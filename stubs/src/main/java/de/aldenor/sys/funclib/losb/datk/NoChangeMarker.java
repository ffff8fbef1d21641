// Stand-in for the maker's function library: where a protocol marks unchanged values.
package de.aldenor.sys.funclib.losb.datk;

/**
 * Kennung unveränderter Werte: pro Zeile oder pro Zelle
 */
public enum NoChangeMarker {
	Row,
	Cell
}
