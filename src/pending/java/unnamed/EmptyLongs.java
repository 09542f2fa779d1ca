package unnamed;

public abstract class EmptyLongs {

    /**
     * Shared zero-length array; having no elements, it can never be changed.
     */
    public static final long[] emptyLongs;

    static {
        // Created and discarded right away.
        new GrowableLongs(0);
        emptyLongs = new long[0];
    }
}
