/*
 * Wraps a two-argument function as a pointer input handler. invoke passes the scope and
 * continuation to it, equality compares the wrapped functions through ObjectChecks.areEqual, and
 * hashCode is the function's own hash.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.jvm.functions.Function2;

public final class PointerInputHandlerWrapper implements PointerInputEventHandler, FunctionHolder {
   public final Function2 function;

   public PointerInputHandlerWrapper(Function2 function) {
      this.function = function;
   }

   @Override
   public final boolean equals(Object other) {
      // Any object implementing both interfaces can match, not only this class.
      if (other instanceof PointerInputEventHandler && other instanceof FunctionHolder) {
         Callback3 otherFunction = ((FunctionHolder)other).getFunction();
         return ObjectChecks.areEqual(this.function, otherFunction);
      } else {
         return false;
      }
   }

   @Override
   public final Callback3 getFunction() {
      return this.function;
   }

   @Override
   public final int hashCode() {
      return this.function.hashCode();
   }

   @Override
   public final Object invoke(PointerScope scope, ContinuationHandle continuation) {
      return this.function.invoke(scope, continuation);
   }
}
