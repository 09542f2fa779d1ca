/*
 * Pairs an item entry with an order number and an enabled flag, so that items sort by order.
 */
package unnamed;

public final class OrderedItem implements Comparable {
    public final int order;
    public final ItemEntry value;
    public final boolean enabled;

    public OrderedItem(int order, ItemEntry value, boolean enabled) {
        this.order = order;
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public final int compareTo(Object obj) {
        // Negative when this order is lower: orders 2 and 5 give -3. Neither value nor enabled
        // affects the comparison.
        return this.order - ((OrderedItem) obj).order;
    }
}
