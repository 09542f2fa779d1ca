/*
 * Holds reassignable creation extras, with a flag always true after construction.
 */
package unnamed;

public final class ValueHolder7 {
   public final boolean active;
   public CreationExtras source;

   public ValueHolder7(CreationExtrasImpl source) {
      this.active = true;
      this.source = source;
   }
}
