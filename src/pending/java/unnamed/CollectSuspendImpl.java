/*
 * The continuation frame for CollectingFlow.collect: it keeps the resumed result and calls collect
 * again, passing itself.
 */
package unnamed;

public final class CollectSuspendImpl extends ContinuationImpl {
   public Object result;
   public int label;
   public Object L$0;
   public CollectorHolder L$1;
   public final CollectingFlow this$0;

   public CollectSuspendImpl(CollectingFlow flow, Continuation completion) {
      super(completion);
      this.this$0 = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the frame as resumed, so collect can go on from this frame and
      // the stored label.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.collect(null, this);
   }
}
