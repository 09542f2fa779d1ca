/*
 * Immutable name-value pair compared by content: equal names and equal values, null values
 * included, give equal objects.
 */
package unnamed;

public final class ValueElement {
	public final String name;
	public final Object value;

	public ValueElement(final String s, final Object value) {
		this.name = s;
		this.value = value;
	}

	@Override
	public final boolean equals(final Object o) {
		// name must be non-null, because both equals and hashCode call methods on it directly.
		return this == o || (o instanceof ValueElement && this.name.equals(((ValueElement) o).name) && ObjectUtils.areEqual(this.value, ((ValueElement) o).value));
	}

	@Override
	public final int hashCode() {
		int hashCode = this.name.hashCode();
		Object value = this.value;
		int hashCode2;
		if (value == null) {
			hashCode2 = 0;
		} else {
			hashCode2 = value.hashCode();
		}
		// A null value counts as hash 0.
		return hashCode * 31 + hashCode2;
	}

	@Override
	public final String toString() {
		return "ValueElement(name=" + this.name + ", value=" + this.value + ")";
	}
}
