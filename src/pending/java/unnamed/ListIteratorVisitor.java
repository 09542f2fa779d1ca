/*
 * Single-method callback that receives a ListIterator to visit.
 */
package unnamed;

import java.util.ListIterator;

public interface ListIteratorVisitor {
    void visit(ListIterator iterator);
}
