/*
 * Holds the suspended state of a call to Source.execute so the call can resume later. Resuming
 * stores the result, sets the label's sign bit and calls execute again with this frame.
 */
package unnamed;

   public final class FlingContinuation2 extends ContinuationImpl {
       public final Source owner;
       public Object result;
       public int label;
       public FlingState state;
       public FlingContinuation2(Source owner, ContinuationImpl continuation2) {
           super(continuation2);
           this.owner = owner;
       }

       @Override
       public Object invokeSuspend(Object result) {
           this.result = result;
           // Mark the frame as resumed before re-entering the suspend call
           this.label |= Integer.MIN_VALUE;
           return owner.execute(0L, this);
       }
   }
