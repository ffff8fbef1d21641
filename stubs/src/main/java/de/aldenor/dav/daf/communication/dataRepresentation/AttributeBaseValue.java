// Stand-in for the data distributor's client library: the value of one attribute, written as bytes.
package de.aldenor.dav.daf.communication.dataRepresentation;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wert eines Attributs, der sich in einen Datenstrom schreiben lässt
 */
public abstract class AttributeBaseValue {

	public abstract void writeValue(DataOutputStream out) throws IOException;
}
