/*
 * A singleton scope whose coroutine context is always the shared value ek2.a.
 */
package unnamed;

public final class CoroutineScopeHolder2 implements kp1 {
   public static final CoroutineScopeHolder2 INSTANCE = new CoroutineScopeHolder2();

   @Override
   public final yo1 getCoroutineContext() {
      return ek2.a;
   }
}
