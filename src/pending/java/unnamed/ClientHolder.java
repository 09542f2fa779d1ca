package unnamed;

/**
 * Static holder for a shared {@link DeferredValueProvider}.
 *
 * @see CaseSupplier
 */
public abstract class ClientHolder {

    /** Shared provider built from a {@link CaseSupplier} for case 14. */
    public static final DeferredValueProvider sharedClient =
            new DeferredValueProvider(new CaseSupplier(14));
}
