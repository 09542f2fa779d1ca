/*
 * Binds a list of items to a u38 target; by default accepts returns true for any list, and
 * onItemAttached does nothing.
 */
package unnamed;

import java.util.List;

public interface SelectionHandler {
    public void bindItems(u38 target, List items);

    default public boolean accepts(List list) {
        return true;
    }

    default public void onItemAttached(os8 item, int n) {
    }
}
