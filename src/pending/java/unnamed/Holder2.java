package unnamed;

/**
 * Singleton holding a shared lock object.
 */
public final class Holder2 {

    /** Singleton instance. */
    public static final Holder2 INSTANCE = new Holder2();

    /** Shared lock instance. */
    public static final SharedLock lock = new SharedLock();
}
