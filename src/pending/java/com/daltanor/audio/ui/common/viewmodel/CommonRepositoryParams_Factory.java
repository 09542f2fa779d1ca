package com.daltanor.audio.ui.common.viewmodel;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * This bundles the scan, Bluetooth state, GPS location state and paired device repositories, each
 * passed as a lazy wrapper.
 */
public final class CommonRepositoryParams_Factory implements Provider2 {
  private final Provider2 scanRepositoryProvider;

  private final Provider2 bluetoothStateRepositoryProvider;

  private final Provider2 gpsLocationStateRepositoryProvider;

  private final Provider2 pairedDeviceRepositoryProvider;

  private CommonRepositoryParams_Factory(Provider2 scanRepositoryProvider,
      Provider2 bluetoothStateRepositoryProvider,
      Provider2 gpsLocationStateRepositoryProvider,
      Provider2 pairedDeviceRepositoryProvider) {
    this.scanRepositoryProvider = scanRepositoryProvider;
    this.bluetoothStateRepositoryProvider = bluetoothStateRepositoryProvider;
    this.gpsLocationStateRepositoryProvider = gpsLocationStateRepositoryProvider;
    this.pairedDeviceRepositoryProvider = pairedDeviceRepositoryProvider;
  }

  @Override
  public CommonRepositoryParams get() {
    // No repository is obtained from its provider here. Each is fetched only when its wrapper is
    // first used, so building this bundle does no repository work.
    return newInstance(DependencyProvider.lazy(scanRepositoryProvider), DependencyProvider.lazy(bluetoothStateRepositoryProvider), DependencyProvider.lazy(gpsLocationStateRepositoryProvider), DependencyProvider.lazy(pairedDeviceRepositoryProvider));
  }

  /**
   * The four providers share one type, so their order must match the constructor, and a swapped
   * pair would compile without error.
   */
  public static CommonRepositoryParams_Factory create(
      Provider2 scanRepositoryProvider,
      Provider2 bluetoothStateRepositoryProvider,
      Provider2 gpsLocationStateRepositoryProvider,
      Provider2 pairedDeviceRepositoryProvider) {
    return new CommonRepositoryParams_Factory(scanRepositoryProvider, bluetoothStateRepositoryProvider, gpsLocationStateRepositoryProvider, pairedDeviceRepositoryProvider);
  }

  public static CommonRepositoryParams newInstance(Dependency scanRepository,
      Dependency bluetoothStateRepository,
      Dependency gpsLocationStateRepository,
      Dependency pairedDeviceRepository) {
    return new CommonRepositoryParams(scanRepository, bluetoothStateRepository, gpsLocationStateRepository, pairedDeviceRepository);
  }
}
