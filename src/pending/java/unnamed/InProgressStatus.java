/*
 * A ComposeLocals subtype whose only behavior is printing as IN_PROGRESS.
 */
package unnamed;

public final class InProgressStatus extends ComposeLocals {
   public final String toString() {
      return "IN_PROGRESS";
   }
}
