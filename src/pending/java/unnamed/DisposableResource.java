/*
 * Declares a single no-argument, no-result dispose operation that implementing types supply.
 */
package unnamed;

public interface DisposableResource {

    void dispose();
}
