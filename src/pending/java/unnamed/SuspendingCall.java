/*
 * Holds the state of a suspended TransformExecutor.execute call: the callback, transform, saved
 * float and resume label kept across suspension. On resume it stores the result, sets the sign bit
 * of label, and re-enters execute with null arguments, passing itself so execution continues from
 * this saved state.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SuspendingCall extends ContinuationImpl {
   public final TransformExecutor owner;
   public Function0 callback;
   public Transform transform;
   public Object result;
   public float savedValue;
   public int label;

   public SuspendingCall(TransformExecutor owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute((Transform)null, (Function0)null, this);
   }
}
