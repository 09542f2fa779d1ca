/*
 * List over a wrapped ArrayList: size (a), get, set, add, removal (b) and clear go to that list,
 * and every iterator is an i77 starting at index 0 or at the given index. Indices pass through
 * k81.W before get, set and b, but through k81.X before add.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class j77 extends q5 {
    public final ArrayList a;

    @Override
    public final ListIterator listIterator(int index) {
        return new i77(this, index);
    }

    public j77(ArrayList list) {
        super(0);
        this.a = list;
    }

    @Override
    public final int a() {
        return this.a.size();
    }

    @Override
    public final void add(int index, Object element) {
        this.a.add(k81.X(index, this), element);
    }

    @Override
    public final Object b(int index) {
        return this.a.remove(k81.W(index, this));
    }

    @Override
    public final void clear() {
        this.a.clear();
    }

    @Override
    public final Object get(int index) {
        return this.a.get(k81.W(index, this));
    }

    @Override
    public final Iterator iterator() {
        return new i77(this, 0);
    }

    @Override
    public final ListIterator listIterator() {
        return new i77(this, 0);
    }

    @Override
    public final Object set(int index, Object element) {
        return this.a.set(k81.W(index, this), element);
    }
}
