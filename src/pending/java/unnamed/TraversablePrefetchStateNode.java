/*
 * A modifier node that holds a prefetch state and is found during traversal by one fixed string
 * key shared by every instance.
 */
package unnamed;

public final class TraversablePrefetchStateNode extends ModifierNode implements TraversalKeyProvider {
    public PrefetchState prefetchState;

    @Override // unnamed.TraversalKeyProvider
    public final Object getTraversalKey() {
        return "androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode";
    }
}
