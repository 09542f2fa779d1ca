/*
 * Wraps a Disposable2 so that two wrappers compare equal, and hash alike, whenever their keys do.
 */
package unnamed;

public final class KeyWrapper implements Keyed {

    public final Disposable2 key;

    public KeyWrapper(Disposable2 key) {
        this.key = key;
    }

    //------------------------------------------------------------------------------

    @Override
    public boolean equals(Object o) {
        if (o instanceof KeyWrapper)
            return this.key.equals(((KeyWrapper) o).key);

        return false;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the key, which keeps it consistent with equals. A null key
        // throws NullPointerException here and in equals.
        return this.key.hashCode() * 31;
    }
}
