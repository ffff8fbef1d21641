// Stand-in for the maker's function library: the kinds of protocol.
package de.aldenor.sys.funclib.losb.datk;

/**
 * Protokollart: Änderungs-, Zustands- oder Ereignisprotokoll
 */
public enum ProtocolType {
	DeltaProtocol,
	StatusProtocol,
	EventProtocol
}
