/*
 * Invokes a reflected constructor with the caller's arguments, after the inherited check c has run
 * on them. Variant 0 appends one trailing null to the argument list; any other variant passes a
 * copy of the arguments unchanged.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

public final class ConstructorCaller extends ow0 {
   public final int variant;

   public ConstructorCaller(Member member, Type returnType, Class ownerClass, Type[] parameterTypes, int variant) {
      super(member, returnType, ownerClass, parameterTypes);
      this.variant = variant;
   }

   @Override
   public final Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
      switch (this.variant) {
         case 0: {
            this.c(args);
            Constructor constructor = (Constructor<?>)this.a;
            // the given arguments followed by a trailing null
            br spread = new br(2);
            spread.b(args);
            spread.a(null);
            ArrayList list = spread.a;
            // For args [a, b] the constructor receives (a, b, null), so it must declare one more
            // parameter than the caller supplies.
            return constructor.newInstance(list.toArray(new Object[list.size()]));
         }
         default: {
            this.c(args);
            Constructor constructor = (Constructor<?>)this.a;
            // The array is copied first, so newInstance is given a fresh array of the same length
            // rather than the caller's array.
            return constructor.newInstance(Arrays.copyOf(args, args.length));
         }
      }
   }
}
