/*
 * Wraps a ComposerImpl so it can act both as an item provider and as a keyed context element.
 * Items and the active flag are read from the composer on each call. The context-set operations
 * delegate to ContextElementHelper, with this element under a shared static key.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class DataSourceContext implements ItemProvider, ContextElement {
    public final ComposerImpl composer;
    /**
     * Static, so every instance reports the same key.
     */
    public static final ElementKey KEY = new ElementKey(7);

    public DataSourceContext(ComposerImpl composer) {
        this.composer = composer;
    }

    @Override
    public final List getItems(Integer integer) {
        ComposerImpl composer = this.composer;
        return composer.collectItems();
    }

    @Override
    public final Object fold(Object obj, Function2 operation) {
        // As a single element, folding applies operation exactly once to the accumulator and this
        // element.
        return operation.invoke(obj, this);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return ContextElementHelper.get(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return KEY;
    }

    @Override
    public final boolean isActive() {
        ComposerImpl composerImpl = this.composer;
        return composerImpl.active;
    }

    @Override
    public final ContextSet minusKey(ContextKey key) {
        return ContextElementHelper.minusKey(this, key);
    }

    @Override
    public final ContextSet plus(ContextSet context) {
        return ContextElementHelper.plus(this, context);
    }
}
