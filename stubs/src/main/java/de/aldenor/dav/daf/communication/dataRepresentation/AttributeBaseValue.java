// Stand-in for the data distributor's client library: the value of one attribute, written as bytes.
package de.aldenor.dav.daf.communication.dataRepresentation;

import de.aldenor.dav.daf.main.Data;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wert eines Attributs, der sich in einen Datenstrom schreiben lässt
 */
public abstract class AttributeBaseValue {

	/**
	 * Übernimmt den Wert aus einem Datum
	 *
	 * @param value Datum des Attributs oder null für einen undefinierten Wert
	 */
	public abstract void setValue(Data value);

	public abstract void writeValue(DataOutputStream out) throws IOException;
}
