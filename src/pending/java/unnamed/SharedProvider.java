/*
 * Singleton provider that hands out one SharedState, created with the provider and returned on
 * each get.
 */
package unnamed;

public final class SharedProvider implements ValueProvider {
    public static final SharedProvider INSTANCE = new SharedProvider();
    public final ValueBox provider = new ValueBox(new SharedState());

    @Override // unnamed.ValueProvider
    public final Object get() {
        return (SharedState) this.provider.value;
    }
}
