/*
 * Stores the arguments of an animated transition and, when invoked with a Composer and an Integer,
 * forwards them all to TransitionKt.animate with changed flags from ChangedFlags.update, returning
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final public class TransitionInvoker implements Function2 {
  public final boolean active;
  public final Function0 onAction;
  public final Combinable combinable;
  public final boolean enabled;
  public final Function2 content;
  public final long startValue;
  public final long endValue;

  public TransitionInvoker(boolean active, Function0 onAction, Combinable combinable, boolean enabled, Function2 content, long startValue, long endValue, int mask) {
    this.active = active;
    this.onAction = onAction;
    this.combinable = combinable;
    this.enabled = enabled;
    this.content = content;
    this.startValue = startValue;
    this.endValue = endValue;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Integer) obj2).getClass();
    int n = ChangedFlags.update(24577);
    TransitionKt.animate(this.active, this.onAction, this.combinable, this.enabled, this.content, this.startValue, this.endValue, composer, n);
    return Unit.INSTANCE;
  }
}
