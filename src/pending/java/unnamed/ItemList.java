package unnamed;

import java.util.ArrayList;

/**
 * Holder for a list of items.
 */
public final class ItemList {

    /** Ordered list of items. */
    public final ArrayList items = new ArrayList();
}
