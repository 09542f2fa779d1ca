/*
 * Lets an object report its current provider state on request.
 */
package unnamed;

public interface StateProvider {
    ProviderState getState();
}
