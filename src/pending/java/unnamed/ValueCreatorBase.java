/*
 * Turns a KType into a TypeProjection by taking its type constructor through f0 and passing it to
 * createValue.
 */
package unnamed;

public abstract class ValueCreatorBase extends px8 {
   public static final so7 CONFIG = new so7(15);

   public abstract TypeProjection createValue(TypeConstructor constructor);

   @Override
   public final TypeProjection d(KType type) {
      return this.createValue(type.f0());
   }
}
