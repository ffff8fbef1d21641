// Stand-in for the maker's function library: a pair of values.
package de.aldenor.sys.funclib.losb.util;

/**
 * Paar aus zwei Werten
 */
public class Tuple<A, B> {

	private final A _first;

	private final B _second;

	public Tuple(final A first, final B second) {
		_first = first;
		_second = second;
	}

	public A getFirst() {
		return _first;
	}

	public B getSecond() {
		return _second;
	}

	@Override
	public String toString() {
		return "(" + _first + ", " + _second + ")";
	}
}
