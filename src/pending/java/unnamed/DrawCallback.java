/*
 * Captures a modifier, a state, two content lambdas, a shape and five colours so that a composer
 * can later replay one call to fg.a with them. invoke casts the composer, checks that changed is
 * an Integer, and passes the constant from oo8.H(7) in place of the caller's flags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DrawCallback implements Function2 {
   public final dd1 modifier;
   public final th5 state;
   public final Function2 onStart;
   public final Function2 onEnd;
   public final gq7 shape;
   public final long colorStart;
   public final long colorEnd;
   public final long colorLeft;
   public final long colorRight;
   public final long colorBottom;

   public DrawCallback(dd1 modifier, th5 state, Function2 onStart, Function2 onEnd, gq7 shape, long colorStart, long colorEnd, long colorLeft, long colorRight, long colorBottom, int value) {
      this.modifier = modifier;
      this.state = state;
      this.onStart = onStart;
      this.onEnd = onEnd;
      this.shape = shape;
      this.colorStart = colorStart;
      this.colorEnd = colorEnd;
      this.colorLeft = colorLeft;
      this.colorRight = colorRight;
      this.colorBottom = colorBottom;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      cf1 composerImpl = (cf1)composer;
      ((Integer)changed).getClass();
      int flags = oo8.H(7);
      fg.a(this.modifier, this.state, this.onStart, this.onEnd, this.shape, this.colorStart, this.colorEnd, this.colorLeft, this.colorRight, this.colorBottom, composerImpl, flags);
      return Unit.INSTANCE;
   }
}
