package unnamed;

/**
 * For any value and name, resolve returns a new ResolveResult(null, true, 6).
 */
public final class TypeHandler extends BaseTypeHandler {
   @Override
   public final ResolveResult resolve(Object value, String name) {
      return new ResolveResult(null, true, 6);
   }

   public TypeHandler(String name, TypeConfig config) {
      super(name, config);
   }
}
