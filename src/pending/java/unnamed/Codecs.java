/*
 * Holds two shared static defaults, each built once when the class loads.
 */
package unnamed;

public abstract class Codecs {
  public static final DeferredValueProvider DEFAULT_CODEC = new DeferredValueProvider(new CaseSupplier(1));
  
  public static final NavComposableAdapter DEFAULT_FACTORY = new NavComposableAdapter(2);
}
