/*
 * Walks a Data.Array front to back by asking it for each item by position, and refuses removal
 * because protocol data cannot be changed.
 */
package de.aldenor.pua.prot.data;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.Data.Array;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator für Protokoll-Arrays
 */
class ProtocolDataArrayIterator implements Iterator<Data>{

	private final Array _array;
	private int _position = 0;


	public ProtocolDataArrayIterator(final Array array) {
		_array = array;
	}

	public boolean hasNext() {
		// The length is read on every call rather than cached.
		return _position < _array.getLength();
	}

	public Data next() {
		// Throws NoSuchElementException once the position reaches the length, before the array is
		// touched.
		if(!hasNext()) throw new NoSuchElementException();
		final Data item = _array.getItem(_position);
		_position++;
		return item;
	}

	public void remove() {
		throw new UnsupportedOperationException(ProtocolData.MESSAGE_NO_CHANGE);
	}


	@Override
	public String toString() {
		return "ProtocolDataArrayIterator{" +
				"_array=" + _array +
				", _position=" + _position +
				'}';
	}
}
