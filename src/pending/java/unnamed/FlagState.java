/*
 * Mutable holder for one boolean flag, false until set.
 */
package unnamed;

public final class FlagState {
   public boolean enabled;

   public FlagState() {
   }
}
