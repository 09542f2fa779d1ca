/*
 * Layers of key-to-value bindings, each linked to an optional parent layer that must already be
 * frozen. freeze marks a layer finished and hasBindingKey searches the chain for sentinelKey.
 * merge flattens two chains into one new frozen layer with no parent, rejecting any key bound
 * twice.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class SpanExtras {
    public static final BindingKey sentinelKey = new BindingKey();
    public final BindingMap bindings;
    public boolean frozen = false;
    public final SpanExtras parent;

    
    /**
     * A parent that is not frozen fails Preconditions.checkState, so chains must be built and
     * frozen from the root down.
     */
    public SpanExtras(SpanExtras span, BindingMap bindings) {
        if (span != null) {
            Preconditions.checkState(span.frozen);
        }
        this.parent = span;
        this.bindings = bindings;
    }

    public static SpanExtras merge(SpanExtras a, SpanExtras b) {
        int i = 0;
        // getClass throws NullPointerException for a null argument, and merging with EMPTY returns
        // the other side unchanged.
        a.getClass();
        SpanExtras spanExtras = SpanExtrasImpl.EMPTY;
        if (a == spanExtras) {
            return b;
        }
        b.getClass();
        if (b == spanExtras) {
            return a;
        }
        Set of = Sets.of(2, a, b);
        if (of.isEmpty()) {
            return spanExtras;
        }
        if (of.size() == 1) {
            return (SpanExtras) of.iterator().next();
        }
        Iterator it2 = of.iterator();
        // The first pass sizes the new map by summing bindings over every layer of both chains;
        // for example, a with 2 bindings over a parent with 1, plus b with 3, gives 6.
        int i2 = 0;
        while (it2.hasNext()) {
            SpanExtras span = (SpanExtras) it2.next();
            do {
                i2 += span.bindings.size;
                span = span.parent;
            } while (span != null);
        }
        // Chains with no bindings at all merge to EMPTY.
        if (i2 == 0) {
            return SpanExtrasImpl.EMPTY;
        }
        BindingMap bindingMap = new BindingMap(i2);
        Iterator it3 = of.iterator();
        while (it3.hasNext()) {
            SpanExtras span2 = (SpanExtras) it3.next();
            do {
                while (true) {
                    BindingMap bindingMap2 = span2.bindings;
                    if (i >= bindingMap2.size) {
                        // The index is reset for each layer so that layer's map is read from its
                        // first entry.
                        i = 0;
                        break;
                    }
                    Object put = bindingMap.put(bindingMap2.keyAt(i), span2.bindings.valueAt(i));
                    // Any key already copied from an earlier layer or chain throws "Duplicate
                    // bindings".
                    Preconditions.checkArgument(put == null, "Duplicate bindings: %s", ((BindingMap) span2.bindings).keyAt(i));
                    i++;
                }
                span2 = span2.parent;
            } while (span2 != null);
        }
        return new SpanExtrasImpl(null, bindingMap).freeze();
    }

    /**
     * A second call fails with "Already frozen"; an empty layer with a parent returns that parent,
     * so the empty layer drops out of the chain.
     */
    public final SpanExtras freeze() {
        if (!this.frozen) {
            this.frozen = true;
            return (this.parent == null || !this.bindings.isEmpty()) ? this : this.parent;
        }
        CoroutineErrors.fail("Already frozen");
        return null;
    }

    public final boolean hasBindingKey() {
        // Recurses through parents, so a sentinel binding anywhere in the chain counts.
        return this.bindings.containsKey(sentinelKey) || (this.parent != null && this.parent.hasBindingKey());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SpanExtras<");
        // Values are listed from this layer towards the root; keys are left out.
        for (SpanExtras spanExtras = this; spanExtras != null; spanExtras = spanExtras.parent) {
            for (int i = 0; i < spanExtras.bindings.size; i++) {
                sb.append("[");
                sb.append(spanExtras.bindings.valueAt(i));
                sb.append("], ");
            }
        }
        sb.append(">");
        return sb.toString();
    }
}
