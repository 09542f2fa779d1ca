/*
 * Walks a linked list of bf7 nodes, starting at the list's head and following each node's c link,
 * and returns the nodes themselves. The beforeStart flag stands for a position before the head.
 * The removal callback a moves the cursor back along d, so iteration can continue after the
 * current node is removed.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator2 extends df7 implements Iterator {
   public final ef7 list;

   public boolean beforeStart;
   public bf7 current;

   public LinkedNodeIterator2(ef7 list) {
      this.list = list;
      this.beforeStart = true;
   }

   // steps back when the current node is removed
   @Override
   public void a(bf7 removed) {
      // Example: with nodes A, B, C and current B, removing B moves current to A, so next returns
      // whatever A's c link then points to. Removing the head A with current A leaves current null
      // and beforeStart true, so the next call to next starts again at the list's head.
      if (removed == this.current) {
         this.current = this.current.d;
         this.beforeStart = this.current == null;
      }

   }

   @Override
   public boolean hasNext() {
      boolean result;
      if (this.beforeStart) {
         if (this.list.a != null) {
            result = true;
         } else {
            result = false;
         }

         return result;
      } else {
         bf7 node = this.current;
         if (node != null && node.c != null) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }
   }

   @Override
   public Object next() {
      // The first call returns the head, which is null for an empty list. Later calls follow c and
      // yield null once past the end.
      if (this.beforeStart) {
         this.beforeStart = false;
         this.current = this.list.a;
      } else {
         bf7 node = this.current;
         bf7 nextNode;
         if (node != null) {
            nextNode = node.c;
         } else {
            nextNode = null;
         }

         this.current = nextNode;
      }

      return this.current;
   }
}
