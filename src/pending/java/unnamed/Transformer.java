/*
 * Single-method mapping from an Input to a result object.
 */
package unnamed;

public interface Transformer {
    Object map(Input input);
}
