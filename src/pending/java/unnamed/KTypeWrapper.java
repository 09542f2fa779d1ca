/*
 * Wraps a KType and forwards nullability, classifier, arguments and annotations to it, while
 * equality uses a stricter check than the delegate's.
 */
package unnamed;

import java.util.List;

public final class KTypeWrapper implements KType {

   public final KType delegate;

   public KTypeWrapper(KType delegate) {
      delegate.getClass();
      this.delegate = delegate;
   }

   @Override
   public boolean isMarkedNullable() {
      return delegate.isMarkedNullable();
   }

   @Override
   public KClassifier getClassifier() {
      return delegate.getClassifier();
   }

   @Override
   public List getArguments() {
      return delegate.getArguments();
   }

   /**
    * Equality needs another KTypeWrapper with an equal delegate whose classifier is a TypeKey; the
    * two classifiers are then compared by the keys ColorFormat derives from them. Every other
    * case, including equal delegates with a non-TypeKey classifier, is unequal.
    */
   @Override
   public boolean equals(Object any) {
      if (any == null) {
         return false;
      } else {
         KTypeWrapper wrapper = any instanceof KTypeWrapper ? (KTypeWrapper) any : null;
         KType kType2 = wrapper != null ? wrapper.delegate : null;

         KType kType = delegate;
         if (Intrinsics.areEqual(kType, kType2)) {
            KClassifier kClassifier1 = kType.getClassifier();
            if (kClassifier1 instanceof TypeKey) {
               // The other wrapper's classifier comes from its delegate through getClassifier.
               KType kType3 = any instanceof KType ? (KType) any : null;
               KClassifier kClassifier2 = kType3 != null ? kType3.getClassifier() : null;

               if (kClassifier2 != null && kClassifier2 instanceof TypeKey) {
                  return ColorFormat.keyOf((TypeKey) kClassifier1).equals(ColorFormat.keyOf((TypeKey) kClassifier2));
               }
            }
            return false;
         } else {
            return false;
         }
      }
   }

   @Override
   public List getAnnotations() {
      return delegate.getAnnotations();
   }

   @Override
   public int hashCode() {
      // Hashing the delegate stays consistent with equals, which requires equal delegates.
      return delegate.hashCode();
   }

   @Override
   public String toString() {
      return "KTypeWrapper: " + delegate;
   }
}
