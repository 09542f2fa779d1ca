/*
 * Changes how values are handed to a ValueSink, based on the mode number given at construction.
 * Mode 0 folds all values from an iterator into one call. Mode 1 walks the key-to-set entries of a
 * KeyedValues and reports every value under its key. Any other mode goes to the parent class for
 * both methods.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class FormatterVariant extends kda {

    public FormatterVariant(String name, Class typeClass, boolean isArray,
                            boolean isNullable, int mode) {
        super(name, typeClass, isArray, isNullable);
        // kind is set once and chooses the branch in both overrides: 0 for appendTo, 1 for
        // forEachEntry.
        this.kind = mode;
    }

    public final int kind;

    @Override
    public void appendTo(Iterator iterator, ValueSink sink) {
        switch (kind) {
            case 0 -> {
                // a single value is passed as is, several are joined as "[a,b,...]"
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (iterator.hasNext()) {
                        StringBuilder sb = new StringBuilder("[");
                        sb.append(next);
                        do {
                            sb.append(',').
                                    append(iterator.next());
                        } while (iterator.hasNext());
                        sink.accept(sb.append(']').toString(), this.name);
                    } else {
                        sink.accept(next, this.name);
                    }
                }
            }
            default -> super.appendTo(iterator, sink);
        }
    }

    @Override
    public void forEachEntry(Object o, ValueSink sink) {
        switch (kind) {
            case 1:
                // A null argument reports nothing. Any other object must be a KeyedValues, or the
                // cast throws.
                KeyedValues iterator = (KeyedValues) o;
                if (iterator != null) {
                    final EntrySlice s =
                            iterator.backing.entries;
                    s.getClass();
                    int i = 0;
                    // The entry count is end() minus start(), and slot i is read at start() + i.
                    // For start 3 and end 6, slots 3, 4 and 5 are visited.
                    boolean hasMore = ((i < s.end() - s.start()));

                    while (hasMore) {
                        // Guards against the slice having shrunk since the last check. It hands
                        // over to IllegalStateHelper.fail() and leaves the loop.
                        if (i >= s.end() - s.start()) {
                            IllegalStateHelper.fail();
                            break;
                        }
                        final Map.Entry<String, Set<?>> key_of_hashmap_to_value =
                                (Map.Entry<String, Set<?>>) s.array.elements[s.start() + i++];

                        // a key without values is still reported, with a null value
                        if (key_of_hashmap_to_value.getValue().isEmpty()) {
                            sink.accept(null, key_of_hashmap_to_value.getKey());
                        } else {
                            for (Object value : key_of_hashmap_to_value.getValue()) {
                                sink.accept(value, key_of_hashmap_to_value.getKey());
                            }
                        }
                        // The bounds are read again after each entry rather than cached.
                        hasMore = (i < s.end() - s.start());
                    }
                }
                break;
            default:
                super.forEachEntry(o, sink);
                break;
        }
    }

}
