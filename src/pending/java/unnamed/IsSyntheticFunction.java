/*
 * Kotlin one-argument function object, shared as a singleton, that reports whether a reflected
 * Member is synthetic.
 */
package unnamed;

import java.lang.reflect.Member;

import kotlin.jvm.functions.Function1;

public final class IsSyntheticFunction extends CallableReferenceBase implements Function1 {
   public static final IsSyntheticFunction INSTANCE = new IsSyntheticFunction(
      1, Member.class, "isSynthetic", "isSynthetic()Z", 0
   );

   public IsSyntheticFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object object) {
      // A non-Member argument throws ClassCastException; the boolean is boxed to fit Function1's
      // Object return.
      Member member = (Member) object;
      return member.isSynthetic();
   }
}
