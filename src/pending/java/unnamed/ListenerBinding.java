/*
 * Registers the given listener with the registry as soon as a binding is constructed, keeping
 * both.
 */
package unnamed;

public final class ListenerBinding {
    public final Registry source;
    public RegistryListener listener;

    public ListenerBinding(Registry registry, RegistryListener observer) {
        this.source = registry;
        this.listener = observer;
        registry.add(observer);
    }
}
