/*
 * Holds all fourteen arguments of one jw7.b call so the same call can be made again later with
 * only a Composer supplied. invoke ignores its second argument and passes both stored masks
 * through ChangedFlags.H, after forcing bit 0 of the first mask. It forwards the stored value,
 * callbacks, colors, flow, steps, thumb and track slots, value range and defaults unchanged, and
 * always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableInvoker3 implements Function2 {
   public final float value;
   public final Function1 onValueChange;
   public final Combinable modifier;
   public final boolean enabled;
   public final Function0 onValueChangeFinished;
   public final tv7 colors;
   public final ChromaFlow flow;
   public final int steps;
   public final Function3 thumb;
   public final Function3 track;
   public final ValueRange valueRange;
   public final int changed;
   public final int changed1;
   public final int defaults;

   public ComposableInvoker3(float value, Function1 onValueChange, Combinable modifier, boolean enabled, Function0 onValueChangeFinished, tv7 colors, ChromaFlow flow, int steps, Function3 thumb, Function3 track, ValueRange valueRange, int changed, int changed1, int defaults) {
      this.value = value;
      this.onValueChange = onValueChange;
      this.modifier = modifier;
      this.enabled = enabled;
      this.onValueChangeFinished = onValueChangeFinished;
      this.colors = colors;
      this.flow = flow;
      this.steps = steps;
      this.thumb = thumb;
      this.track = track;
      this.valueRange = valueRange;
      this.changed = changed;
      this.changed1 = changed1;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // OR-ing with 1 sets bit 0 of changed before conversion, so a stored 6 reaches H as 7.
      // changed1 goes through H without that bit.
      int changedFlags = ChangedFlags.H(this.changed | 1);
      int changedFlags1 = ChangedFlags.H(this.changed1);
      // The composer given to invoke is the only value that is not taken from the fields; defaults
      // is passed last, unchanged.
      jw7.b(this.value, this.onValueChange, this.modifier, this.enabled, this.onValueChangeFinished, this.colors, this.flow, this.steps, this.thumb, this.track, this.valueRange, composer, changedFlags, changedFlags1, this.defaults);
      return Unit.INSTANCE;
   }
}
