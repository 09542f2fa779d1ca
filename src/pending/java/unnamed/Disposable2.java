/*
 * Declares one no-argument, no-result dispose method for implementing types.
 */
package unnamed;

public interface Disposable2 {
    void dispose();
}
