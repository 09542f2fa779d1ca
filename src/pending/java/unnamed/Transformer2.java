/*
 * Maps one object to another through a single apply method.
 */
package unnamed;

public interface Transformer2 {
    Object apply(Object obj);
}
