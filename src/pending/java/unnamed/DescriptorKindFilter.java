/*
 * Immutable bit-mask filter over six descriptor kinds, one bit each from 1 to 32, with optional
 * exclusions that clear bits at construction. The static block builds the flag constants and
 * shared filters, then reads the class's own public static fields by reflection to fill two name
 * tables: filters by mask, and single-bit int constants. toString reads those tables to print a
 * filter by field name.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class DescriptorKindFilter {
	public static final BoundedCache cache;
	public static final int FLAG_1;
	public static final int FLAG_2;
	public static final int FLAG_4;
	public static final int FLAG_8;
	public static final int FLAG_16;
	public static final int FLAG_32;
	public static int nextFlag;
	public static final int ALL_MASK;
	public static final int LOW_THREE;
	public static final DescriptorKindFilter ALL;
	public static final DescriptorKindFilter FLAGS_16_32;
	public static final DescriptorKindFilter FLAGS_1_2_4;
	public static final DescriptorKindFilter ONLY_16;
	public static final DescriptorKindFilter ONLY_32;
	public static final ArrayList namedKinds;
	public static final ArrayList singleBitKinds;
	public final List excludes;
	public final int mask;

	static {
		// Any failure, such as a reflective access error, is rethrown unchanged through
		// sneakyThrow rather than wrapped.
		try {
			DescriptorKindFilter.nextFlag = 1;
			cache = new BoundedCache(8);
			FLAG_1 = DescriptorKindFilter.nextFlag;
			FLAG_2 = FLAG_1 << 1;
			FLAG_4 = FLAG_1 << 2;
			FLAG_8 = FLAG_1 << 3;
			FLAG_16 = FLAG_1 << 4;
			FLAG_32 = FLAG_1 << 5;
			// After this nextFlag holds 128, which leaves bit 64 unassigned, and ALL_MASK below is
			// 63, the six defined bits.
			DescriptorKindFilter.nextFlag = FLAG_1 << 7;
			ALL_MASK = (FLAG_1 << 6) - 1;
			// 1 | 2 | 4 gives 7.
			LOW_THREE = (FLAG_1 | FLAG_2) | FLAG_4;
			ALL = new DescriptorKindFilter(ALL_MASK);
			FLAGS_16_32 = new DescriptorKindFilter(FLAG_16 | FLAG_32);
			new DescriptorKindFilter(FLAG_1);
			new DescriptorKindFilter(FLAG_2);
			new DescriptorKindFilter(FLAG_4);
			FLAGS_1_2_4 = new DescriptorKindFilter(LOW_THREE);
			new DescriptorKindFilter(FLAG_8);
			ONLY_16 = new DescriptorKindFilter(FLAG_16);
			ONLY_32 = new DescriptorKindFilter(FLAG_32);
			new DescriptorKindFilter(FLAG_2 | FLAG_16 | FLAG_32);
			// Names for toString: public static filters, then public static single-bit int masks
			final Field[] fields = DescriptorKindFilter.class.getFields();
			fields.getClass();
			final ArrayList list = new ArrayList<Field>();
			for (int length = fields.length, i = 0; i < length; ++i) {
				final Field e = fields[i];
				if (Modifier.isStatic(e.getModifiers())) {
					list.add(e);
				}
			}
			final ArrayList list2 = new ArrayList<KindName>();
			for (final Object next : list) {
				Object instance = next;
				// get(null) is valid because only static fields reach this loop.
				instance = ((Field) instance).get(null);
				DescriptorKindFilter filter;
				if (instance instanceof DescriptorKindFilter) {
					filter = (DescriptorKindFilter) instance;
				} else {
					filter = null;
				}
				KindName obj2;
				if (filter == null) {
					obj2 = null;
				} else {
					obj2 = new KindName(filter.mask, Objects.requireNonNull(((Field) next).getName()));
				}
				if (obj2 == null) {
					continue;
				}
				list2.add((Object) obj2);
			}
			namedKinds = list2;
			final Field[] fields2 = DescriptorKindFilter.class.getFields();
			fields2.getClass();
			final ArrayList list3 = new ArrayList<Field>();
			for (int length2 = fields2.length, j = 0; j < length2; ++j) {
				final Field e2 = fields2[j];
				if (Modifier.isStatic(e2.getModifiers())) {
					list3.add(e2);
				}
			}
			final ArrayList group = new ArrayList();
			for (final Object next2 : list3) {
				// Keeps only static fields whose declared type is primitive int.
				if (ObjectUtils.areEqual(((Field) next2).getType(), Integer.TYPE)) {
					group.add(next2);
				}
			}
			final ArrayList list4 = new ArrayList<KindName>();
			for (final Field next4 : (ArrayList<Field>) group) {
				final Object value = next4.get(null);
				value.getClass();
				final int intValue = (int) value;
				KindName obj3;
				// -v & v isolates the lowest set bit, so only single-bit values are kept: 16 gives
				// 16 and stays, 7 gives 1 and is dropped; 0 also passes.
				if (intValue != (-intValue & intValue)) {
					obj3 = null;
				} else {
					obj3 = new KindName(intValue, Objects.requireNonNull(next4.getName()));
				}
				if (obj3 == null) {
					continue;
				}
				list4.add((Object) obj3);
			}
			singleBitKinds = list4;
		} catch (final Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Builds a filter with no exclusions.
	 */
	public DescriptorKindFilter(final int n) {
		this(n, EmptyList.INSTANCE);
	}

	public DescriptorKindFilter(int n, final List excludes) {
		excludes.getClass();
		this.excludes = excludes;
		final Iterator<KindExclusion> iterator = excludes.iterator();
		while (iterator.hasNext()) {
			// Each exclusion clears its bits, so a mask of 48 with an exclusion of 16 leaves 32.
			n &= ~iterator.next().excludedKinds();
		}
		this.mask = n;
	}

	/**
	 * True when any bit of n is in the mask, so contains(3) holds if either bit 1 or bit 2 is set.
	 */
	public final boolean contains(final int n) {
		return (n & this.mask) != 0x0;
	}

	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		Class<?> clazz;
		if (o != null) {
			clazz = o.getClass();
		} else {
			clazz = null;
		}
		// Requires exactly this class and compares the final mask after exclusions together with
		// the excludes list.
		return DescriptorKindFilter.class.equals(clazz) && o != null && (ObjectUtils.areEqual(this.excludes, ((DescriptorKindFilter) o).excludes) && this.mask == ((DescriptorKindFilter) o).mask);
	}

	@Override
	public final int hashCode() {
		// Combines the same two fields that equals compares, so equal filters hash alike.
		return this.excludes.hashCode() * 31 + this.mask;
	}

	@Override
	public final String toString() {
		// First looks for a named filter with exactly this mask, so 48 prints as FLAGS_16_32.
		Object o = DescriptorKindFilter.namedKinds.iterator();
		do {
			if (!((Iterator) o).hasNext()) {
				o = null;
				break;
			}
			o = ((Iterator<Object>) o).next();
		} while (((KindName) o).mask != this.mask);
		final KindName kindName = (KindName) o;
		String b;
		if (kindName != null) {
			b = kindName.name;
		} else {
			b = null;
		}
		String q0;
		if ((q0 = b) == null) {
			// With no exact match, it lists the names of the single-bit constants the mask
			// contains, so mask 3 prints FLAG_1 and FLAG_2 joined by " | ".
			final ArrayList<String> list = new ArrayList<String>();
			final Iterator<KindName> iterator = DescriptorKindFilter.singleBitKinds.iterator();
			while (iterator.hasNext()) {
				final KindName h63 = iterator.next();
				String b2;
				if (this.contains(h63.mask)) {
					b2 = h63.name;
				} else {
					b2 = null;
				}
				if (b2 == null) {
					continue;
				}
				list.add(b2);
			}
			q0 = CollectionUtils.joinToString(list, " | ", null, null, null, 62);
		}
		// The chosen name follows the class-name prefix, then the excludes and a closing
		// parenthesis are appended.
		final StringBuilder r = ErrorReporter.builderOf("DescriptorKindFilter(", q0, ", ");
		r.append(this.excludes);
		r.append(')');
		return r.toString();
	}

	/**
	 * The unchecked cast to T lets a checked Throwable escape with no throws clause, and the
	 * RuntimeException return type lets callers write throw sneakyThrow(t).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
