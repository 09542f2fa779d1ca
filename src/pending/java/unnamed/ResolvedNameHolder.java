/*
 * Resolves the name from its source once, at construction, and returns that stored value from
 * getName.
 */
package unnamed;

public final class ResolvedNameHolder extends PersistentMapAccess {
   public final String name;
   public final NameSource source;

   public ResolvedNameHolder(NameSource source) {
      this.source = source;
      this.name = source.resolveName();
   }

   @Override
   public final String getName() {
      return this.name;
   }
}
