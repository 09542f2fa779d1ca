/*
 * Stateless class that is reached only through its single shared INSTANCE.
 */
package unnamed;

public final class EmptyHolder2 {
   public static final EmptyHolder2 INSTANCE = new EmptyHolder2();
}
