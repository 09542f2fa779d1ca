/*
 * Iterator over a StringWrapper's string: kind 0 yields each index as a string, and other kinds
 * yield each character as a one-character string, both wrapped in a new StringWrapper.
 */
package unnamed;

import java.util.Iterator;

public final class StringCharIterator implements Iterator {
    public final int kind;
    public int index;
    public final StringWrapper source;

    public StringCharIterator(StringWrapper stringWrapper, int i) {
        this.kind = i;
        this.source = stringWrapper;
        this.index = 0;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                String str = this.source.str;
                // index counts items already returned; the string's length is read again on each
                // call.
                return this.index < str.length();
            default:
                String str2 = this.source.str;
                return this.index < str2.length();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                String str = this.source.str;
                int i = this.index;
                if (i < str.length()) {
                    this.index = i + 1;
                    // Yields the position, not the character: for "ab" this gives "0" then "1".
                    return new StringWrapper(String.valueOf(i));
                }
                // Past the end the error helper is called; null is returned only if that helper
                // returns.
                IterationErrors.noMoreElements();
                return null;
            default:
                String str2 = this.source.str;
                int i2 = this.index;
                if (i2 < str2.length()) {
                    this.index = i2 + 1;
                    return new StringWrapper(String.valueOf(this.source.str.charAt(i2)));
                }
                IterationErrors.noMoreElements();
                return null;
        }
    }
}
