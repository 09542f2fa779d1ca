/*
 * Builds MainViewModel instances from five providers, handing each one over as a Lazy so that no
 * dependency is resolved until the view model first asks for it. create stores the providers, get
 * builds a view model, and newInstance is the shared constructor call.
 */
package com.daltanor.audio.ui;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainViewModel_Factory implements Provider {
  private final Provider deviceManagerFactoryProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider pairedDeviceRepositoryProvider;

  private final Provider pairingHelperProvider;

  private final Provider systemUtilsProvider;

  private MainViewModel_Factory(Provider deviceManagerFactoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider pairedDeviceRepositoryProvider,
      Provider pairingHelperProvider, Provider systemUtilsProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.pairedDeviceRepositoryProvider = pairedDeviceRepositoryProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(DoubleCheck.lazy(deviceManagerFactoryProvider), DoubleCheck.lazy(knownDevicesDiskCacheProvider), DoubleCheck.lazy(pairedDeviceRepositoryProvider), DoubleCheck.lazy(pairingHelperProvider), DoubleCheck.lazy(systemUtilsProvider));
  }

  // The private constructor leaves this as the only way to make the factory, and the providers are
  // kept in the same fixed order that get passes them on.
  public static MainViewModel_Factory create(
      Provider deviceManagerFactoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider pairedDeviceRepositoryProvider,
      Provider pairingHelperProvider, Provider systemUtilsProvider) {
    return new MainViewModel_Factory(deviceManagerFactoryProvider, knownDevicesDiskCacheProvider, pairedDeviceRepositoryProvider, pairingHelperProvider, systemUtilsProvider);
  }

  // Callers must pass arguments in the constructor's order, since all five share the same
  // Lazy type and the compiler cannot catch a swap.
  public static MainViewModel newInstance(Lazy deviceManagerFactory,
      Lazy knownDevicesDiskCache, Lazy pairedDeviceRepository,
      Lazy pairingHelper, Lazy systemUtils) {
    return new MainViewModel(deviceManagerFactory, knownDevicesDiskCache, pairedDeviceRepository, pairingHelper, systemUtils);
  }
}
