package com.daltanor.audio.ui;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainViewModel_Factory implements Provider2 {
  // Each provider is wrapped lazily in get, so none of these dependencies is built until the view
  // model first uses it.
  private final Provider2 deviceManagerFactoryProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 pairedDeviceRepositoryProvider;

  private final Provider2 pairingHelperProvider;

  private final Provider2 systemUtilsProvider;

  private MainViewModel_Factory(Provider2 deviceManagerFactoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 pairedDeviceRepositoryProvider,
      Provider2 pairingHelperProvider, Provider2 systemUtilsProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.pairedDeviceRepositoryProvider = pairedDeviceRepositoryProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  // Every call builds a new view model with new lazy wrappers; any sharing depends on the
  // providers' own scoping.
  @Override
  public MainViewModel get() {
    return newInstance(DependencyProvider.lazy(deviceManagerFactoryProvider), DependencyProvider.lazy(knownDevicesDiskCacheProvider), DependencyProvider.lazy(pairedDeviceRepositoryProvider), DependencyProvider.lazy(pairingHelperProvider), DependencyProvider.lazy(systemUtilsProvider));
  }

  public static MainViewModel_Factory create(
      Provider2 deviceManagerFactoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 pairedDeviceRepositoryProvider,
      Provider2 pairingHelperProvider, Provider2 systemUtilsProvider) {
    return new MainViewModel_Factory(deviceManagerFactoryProvider, knownDevicesDiskCacheProvider, pairedDeviceRepositoryProvider, pairingHelperProvider, systemUtilsProvider);
  }

  // Callers must pass arguments in the constructor's order, since all five share the same
  // Dependency type and the compiler cannot catch a swap.
  public static MainViewModel newInstance(Dependency deviceManagerFactory,
      Dependency knownDevicesDiskCache, Dependency pairedDeviceRepository,
      Dependency pairingHelper, Dependency systemUtils) {
    return new MainViewModel(deviceManagerFactory, knownDevicesDiskCache, pairedDeviceRepository, pairingHelper, systemUtils);
  }
}
