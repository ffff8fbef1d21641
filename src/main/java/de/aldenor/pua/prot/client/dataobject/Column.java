/*
 * A protocol column with an optional name; with a null name, lookups fall back to the data's own
 * name.
 */
package de.aldenor.pua.prot.client.dataobject;

/**
 * Spalte eines Protokolls
 */
public class Column {

	private final String _columnName;

	/**
	 * @param columnName Spaltenname oder null, wenn der Name der Daten gilt
	 */
	public Column(final String columnName) {
		_columnName = columnName;
	}

	public String getColumnName() {
		return _columnName;
	}
}
