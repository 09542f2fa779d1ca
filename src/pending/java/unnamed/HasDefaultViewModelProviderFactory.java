/*
 * Exposes the default creation extras and the default factory used to build view models.
 */
package unnamed;

public interface HasDefaultViewModelProviderFactory {
    public abstract CreationExtras getDefaultViewModelCreationExtras();

    public abstract ViewModelFactory getDefaultViewModelProviderFactory();
}
