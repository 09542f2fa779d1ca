/*
 * Walks an ArrayBackedMap by slot index over its key and value arrays, yielding entries, keys or
 * values according to a kind fixed at construction. The constructor records the map's modCount so
 * each next() can detect outside changes, and initNext() runs after setup and after every advance.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayMapIterator extends MapIteratorBase implements Iterator, TransportListener {
	public final int kind;

	/**
	 * Starts before the first slot, and lastIndex -1 means no element has been returned yet.
	 */
	public ArrayMapIterator(final ArrayBackedMap d, final int kind) {
		super(0);
		this.kind = kind;
		// Fails with NullPointerException on a null map before any field is set.
		d.getClass();
		this.map = d;
		this.lastIndex = -1;
		this.expectedModCount = d.modCount;
		this.initNext();
	}

	// kind 0 yields entries, 1 yields keys, any other value yields values
	@Override
	public final Object next() {
		final int kind = this.kind;
		Object o = null;
		switch (kind) {
			default -> {
				this.checkForComodification();
				final int current = this.index;
				final ArrayBackedMap map = (ArrayBackedMap) this.map;
				// Past the end, where index equals map.length, the helper throws instead of
				// returning null.
				if (current < map.length) {
					this.index = current + 1;
					this.lastIndex = current;
					o = map.valuesArray[this.lastIndex];
					this.initNext();
				} else {
					IllegalStateHelper.throwNoSuchElement();
				}
				return o;
			}
			case 0 -> {
				this.checkForComodification();
				final int current = this.index;
				final ArrayBackedMap map = (ArrayBackedMap) this.map;
				if (current < map.length) {
					this.index = current + 1;
					this.lastIndex = current;
					// Each entry is built from the map and the slot position, not from a copied
					// key and value.
					o = new EntryRef(map, current);
					this.initNext();
				} else {
					IllegalStateHelper.throwNoSuchElement();
				}
				return o;
			}
			case 1 -> {
				this.checkForComodification();
				final int current = this.index;
				final ArrayBackedMap map = (ArrayBackedMap) this.map;
				if (current < map.length) {
					this.index = current + 1;
					this.lastIndex = current;
					o = map.keysArray[current];
					this.initNext();
				} else {
					IllegalStateHelper.throwNoSuchElement();
				}
				return o;
			}
		}
	}
}
