/*
 * Builds CommonRepositoryParams, a bundle of four repositories for scanning, Bluetooth state, GPS
 * location state and paired devices. create() keeps one provider per repository, and each get()
 * wraps them in Lazy handles and calls newInstance(), which forwards them to the constructor. A
 * repository is requested from its provider only when its Lazy is first read, so building the
 * bundle does no work beyond allocation.
 */
package com.daltanor.audio.ui.common.viewmodel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class CommonRepositoryParams_Factory implements Provider {
  private final Provider scanRepositoryProvider;

  private final Provider bluetoothStateRepositoryProvider;

  private final Provider gpsLocationStateRepositoryProvider;

  private final Provider pairedDeviceRepositoryProvider;

  private CommonRepositoryParams_Factory(Provider scanRepositoryProvider,
      Provider bluetoothStateRepositoryProvider,
      Provider gpsLocationStateRepositoryProvider,
      Provider pairedDeviceRepositoryProvider) {
    this.scanRepositoryProvider = scanRepositoryProvider;
    this.bluetoothStateRepositoryProvider = bluetoothStateRepositoryProvider;
    this.gpsLocationStateRepositoryProvider = gpsLocationStateRepositoryProvider;
    this.pairedDeviceRepositoryProvider = pairedDeviceRepositoryProvider;
  }

  @Override
  public CommonRepositoryParams get() {
    // Example: a consumer that reads only the Bluetooth state repository causes one provider call,
    // while the scan, GPS and paired-device providers stay untouched.
    return newInstance(DoubleCheck.lazy(scanRepositoryProvider), DoubleCheck.lazy(bluetoothStateRepositoryProvider), DoubleCheck.lazy(gpsLocationStateRepositoryProvider), DoubleCheck.lazy(pairedDeviceRepositoryProvider));
  }

  public static CommonRepositoryParams_Factory create(
      Provider scanRepositoryProvider,
      Provider bluetoothStateRepositoryProvider,
      Provider gpsLocationStateRepositoryProvider,
      Provider pairedDeviceRepositoryProvider) {
    return new CommonRepositoryParams_Factory(scanRepositoryProvider, bluetoothStateRepositoryProvider, gpsLocationStateRepositoryProvider, pairedDeviceRepositoryProvider);
  }

  public static CommonRepositoryParams newInstance(Lazy scanRepository,
      Lazy bluetoothStateRepository,
      Lazy gpsLocationStateRepository,
      Lazy pairedDeviceRepository) {
    return new CommonRepositoryParams(scanRepository, bluetoothStateRepository, gpsLocationStateRepository, pairedDeviceRepository);
  }
}
