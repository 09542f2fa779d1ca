/*
 * A singleton that creates one ProvidedService up front, wraps it in a ValueHolder, and returns
 * the holder's value from get.
 */
package unnamed;

public final class ProviderHolder implements ValueProvider {
   public static final ProviderHolder INSTANCE = new ProviderHolder();
   public final ValueHolder lazy;

   public ProviderHolder() {
      ProvidedService service = new ProvidedService();
      lazy = new ValueHolder(service);
   }

   @Override
   public final Object get() {
      return (ProvidedService) lazy.value;
   }
}
