package de.aldenor.pua.prot.data;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.sys.funclib.losb.util.Tuple;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Grundlage der Protokolldaten
 */
public abstract class ProtocolData implements Data {
	static final String MESSAGE_NO_CHANGE = "Protokolldaten sind nicht änderbar";
	/**
	 * These suffixes are appended to getName(), giving for example "x ist keine Liste".
	 */
	static final String MESSAGE_NOT_ATOMAR = " ist kein atomarer Wert";
	static final String MESSAGE_NOT_LIST = " ist keine Liste";
	static final String MESSAGE_NOT_ARRAY = " ist kein Array";
	static final String MESSAGE_NOT_ITERABLE = " ist keine Liste und kein Array, daher kann nicht iteriert werden";

	public Data createModifiableCopy() {
		// Subclasses whose createUnmodifiableCopy() throws also throw here.
		return createUnmodifiableCopy().createModifiableCopy();
	}

	public void setToDefault() {
		throw new UnsupportedOperationException(MESSAGE_NO_CHANGE);
	}

	/**
	 * A name unknown to getItem() yields null here, so these getters then throw
	 * NullPointerException.
	 */
	public TextValue getTextValue(String name) {
		return getItem(name).asTextValue();
	}

	public TimeValue getTimeValue(String name) {
		return getItem(name).asTimeValue();
	}

	public NumberValue getScaledValue(String name) {
		return getItem(name).asScaledValue();
	}

	public NumberValue getUnscaledValue(String name) {
		return getItem(name).asUnscaledValue();
	}

	public ReferenceValue getReferenceValue(String name) {
		return getItem(name).asReferenceValue();
	}

	public TextArray getTextArray(String name) {
		return getItem(name).asTextArray();
	}

	public Array getArray(String name) {
		return getItem(name).asArray();
	}

	public TimeArray getTimeArray(String name) {
		return getItem(name).asTimeArray();
	}

	public NumberArray getScaledArray(String name) {
		return getItem(name).asScaledArray();
	}

	public NumberArray getUnscaledArray(String name) {
		return getItem(name).asUnscaledArray();
	}

	public ReferenceArray getReferenceArray(String name) {
		return getItem(name).asReferenceArray();
	}

	@Override
	public String toString() {
		// Gives "name: value", for example "x: 5".
		return getName() + ": " + valueToString();
	}

	/**
	 * A list of x=1, y=2 gives "{x: 1; y: 2}". An array of 3 and 4 gives "[3; 4]", with elements
	 * unnamed because they share one name.
	 */
	public String valueToString() {
		final StringBuilder buf = new StringBuilder();
		try {
			if(isPlain()) {
				return asTextValue().getText();
			}
			else {
				final boolean array = isArray();
				buf.append(array ? "[" : "{");
				for(final Iterator<Data> iterator = iterator(); iterator.hasNext();) {
					try {
						final Data data = iterator.next();
						buf.append(array ? data.valueToString() : data.toString());
					}
					catch(Exception e) {
						// A failing child is written inline, and the remaining children are still
						// printed.
						buf.append("<<Fehler:").append(e.getMessage()).append(">>");
					}
					if(iterator.hasNext()) {
						buf.append("; ");
					}
				}
				buf.append(array ? "]" : "}");
			}
		}
		catch(Exception ex) {
			// An error outside the loop appends to whatever was already built.
			buf.append("<<").append(ex.getMessage()).append(">>");
		}

		return buf.toString();
	}


	@Override
	public int hashCode() {
		// Consistent with equals because both use valueToString(). It rebuilds the string on every
		// call.
		return valueToString().hashCode();
	}


	@Override
	public boolean equals(Object o) {
		// A null argument or a non-Data argument is never equal.
		return (o instanceof Data) ? equals((Data)o) : false;
	}

	public boolean equals(final Data data) {
		// Compares rendered values only, so two roots with different names but equal contents are
		// equal.
		return valueToString().equals(data.valueToString());
	}

	public Iterator<Data> iterator() {
		// Arrays iterate over freshly created element objects, and lists iterate over the stored
		// children.
		if(isPlain()) {
			throw new UnsupportedOperationException(MESSAGE_NOT_ITERABLE);
		}
		else if(isArray()) {
			return new ProtocolDataArrayIterator(asArray());
		}
		else {
			return getChildrenList().iterator();
		}
	}


	/**
	 * Liefert die Kinder dieses Datums, sei es bei Listen oder Arrays.
	 *
	 * @return Liste der Kinder
	 */
	protected abstract List<Data> getChildrenList();

	/**
	 * Konvertiert Daten in Datenpfade und die dazugehörigen atomaren Daten, welche sich durch Aufruf von "asTextValue()" später auslesen lassen.
	 * <p/>
	 * Dies klappt auch bei Arrays und Listen (Name[index].SubAttribute wobei index jeweils bei 0 beginnt).
	 *
	 * @param data Daten die konvertiert werden sollen
	 * @return Datenpfade und dazugehörige Daten
	 */
	public static List<Tuple<String, Data>> convertDataToList(final Data data) {
		final ArrayList<Tuple<String, Data>> resultList = new ArrayList<Tuple<String, Data>>();
		// Example: group "G" with plain attribute "A" gives the path "G.A". Array elements add
		// "[i]." followed by the element's own getName().
		recursiveFlattenData(data, resultList, "");
		return resultList;
	}

	/**
	 * Extrahiert die erste Ebene der Daten und speichert diese rekursiv in einer vorgegebenen Liste
	 *
	 * @param data       Daten, die extrahiert werden sollen
	 * @param resultList Liste, in der gespeichert wird. Ergebniswerte werden immer an diese Liste angehangen
	 * @param prefix     Interner Zustand. Nutzer setzt dies auf "", intern wird dieser String geändert
	 */
	private static void recursiveFlattenData(final Data data, final List<Tuple<String, Data>> resultList, String prefix) {
		// The String parameter is reassigned, so the caller's prefix stays unchanged.
		prefix += data.getName();
		if(data.isPlain()) {
			resultList.add(new Tuple<String, Data>(prefix, data));
		}
		else if(data.isArray()) {
			// Indices start at 0 for each array.
			int index = 0;
			for(final Data subData : data) {
				recursiveFlattenData(subData, resultList, prefix + "[" + (index++) + "].");
			}
		}
		else {
			for(final Data subData : data) {
				recursiveFlattenData(subData, resultList, prefix + ".");
			}
		}
	}

}
