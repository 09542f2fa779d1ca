/*
 * Three delivery guarantee levels, with entries cached once from values().
 */
package unnamed;

public enum DeliveryGuarantee {
    AT_MOST_ONCE,
    EXACTLY_ONCE,
    AT_LEAST_ONCE;

    private static final ExtendedList $ENTRIES = mt3.s(values());
}
