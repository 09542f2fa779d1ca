/*
 * Indexed slot array that reads past its end as null and grows on writes beyond its length,
 * copying old slots into a larger array published through a volatile field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import org.jetbrains.annotations.NotNull;

public final class GrowableAtomicArray {
	@NotNull
	private volatile AtomicReferenceArray<Object> array;

	public GrowableAtomicArray(final int size) {
		this.array = new AtomicReferenceArray<Object>(size);
	}

	public final int size() {
		return this.array.length();
	}

	public final Object get(final int index) {
		AtomicReferenceArray<Object> array2 = this.array;
		// Negative indexes still throw from AtomicReferenceArray.
		return index < array2.length() ? array2.get(index) : null;
	}

	public final void set(final int index, final SlotValue element) {
		AtomicReferenceArray<Object> array = this.array;
		int length = array.length();
		if (index < length) {
			array.set(index, element);
		} else {
			// Grow to at least double the current length
			int n = length * 2;
			int n2 = index + 1;
			if (n < n2) {
				n = n2;
			}
			AtomicReferenceArray<Object> array2 = new AtomicReferenceArray<Object>(n);
			for (int i = 0; i < length; ++i) {
				array2.set(i, array.get(i));
			}
			array2.set(index, element);
			this.array = array2;
		}
	}
}
