/*
 * Three-argument function that picks one of two behaviours by an integer kind, both sharing one
 * Function1 callback. Kind 0 hands the callback and its three arguments to the colour-wheel
 * content function and returns that result. Any other kind reads field c of the second argument,
 * gives it to the callback wrapped in a new xy5, and returns Unit.
 */
package unnamed;

import com.daltanor.audio.ui.components.chroma.ColorWheelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DispatchFunction implements Function3 {
   /**
    * Chooses the branch in invoke: 0 renders colour-wheel content, and every other value takes the
    * default branch.
    */
   public final int kind;
   public final Function1 callback;

   public DispatchFunction(Function1 function, int i) {
      this.kind = i;
      this.callback = function;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      Object result;
      Function1 callback = this.callback;
      switch (this.kind) {
         case 0:
            result = ColorWheelKt.colorWheelContent(callback, (ln0) first, (cf1) second, (Integer) third);
            break;
         default:
            ee6 firstEvent = (ee6) first;
            ee6 secondEvent = (ee6) second;
            xy5 offset = (xy5) third;
            // Only the second event supplies the position passed on to the callback.
            long position = secondEvent.c;
            callback.invoke(new xy5(position));
            result = Unit.INSTANCE;
      }

      return result;
   }
}
