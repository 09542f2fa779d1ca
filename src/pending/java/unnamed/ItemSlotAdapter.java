/*
 * Indexed item source: count, lookup by position or item, composer binding, and keys that default
 * to null.
 */
package unnamed;

public interface ItemSlotAdapter {

    default Object getItemKey(int itemPosition) {
        return null;
    }

    int getCount();

    void bindItem(int itemPosition, Object item, cf1 composer, int i);

    int indexOfItem(Object item);

    Object getItem(int itemPosition);
}
