/*
 * Raises or lowers a counter by one on a target chosen by kind. Kind 0 adjusts a slot composer's
 * nested count, and any other kind adjusts a scope tracker's depth.
 */
package unnamed;

public final class CounterAdjuster {

  public final int kind;
  public final Object target;

  public CounterAdjuster(int i, Object obj) {
    kind = i;
    this.target = obj;
  }

  public final void increment() {
    switch (kind) {
      case 0:
        ((SlotComposer) target).nestedCount++;
        return;
      default:
        ((ScopeTracker) target).depth++;
    }
  }

  public final void decrement() {
    switch (kind) {
      case 0:
        ((SlotComposer) target).nestedCount--;
        return;
      default:
        ((ScopeTracker) target).depth--;
    }
  }
}
