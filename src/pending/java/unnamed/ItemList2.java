/*
 * Immutable wrapper around a list, with EMPTY built from gk2.a.
 */
package unnamed;

import java.util.List;

public final class ItemList2 {
   public static final ItemList2 EMPTY = new ItemList2(gk2.a);
   public final List items;

   public ItemList2(List items) {
      this.items = items;
   }
}
