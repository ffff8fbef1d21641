/*
 * Array views resolve number access per element. The element comes from getItem(i), which
 * subclasses supply, and is then asked for its scaled or unscaled view; the index is not checked
 * here.
 */
package de.aldenor.pua.prot.data;

import de.aldenor.dav.daf.main.Data;

/**
 * Grundlage der Array-Sichten: die Werte sind die der einzelnen Elemente (getItem(i))
 */
abstract class AbstractArrayView implements Data.Array, Data.TextArray, Data.TimeArray, Data.NumberArray, Data.ReferenceArray {

	/**
	 * @param i Index des Elements
	 * @return skalierter Wert des Elements
	 */
	public Data.NumberValue getScaledValue(final int i) {
		return getItem(i).asScaledValue();
	}

	/**
	 * @param i Index des Elements
	 * @return unskalierter Wert des Elements
	 */
	public Data.NumberValue getUnscaledValue(final int i) {
		return getItem(i).asUnscaledValue();
	}
}
