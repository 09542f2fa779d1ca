/*
 * Builds WearStatusProviderImpl objects from a BleProvider and a WearStatusReader. create wraps
 * the two dependency providers. Each get() reads both, casts them and passes them to newInstance,
 * which calls the constructor, so every call yields a new object.
 */
package com.daltanor.device.manager.wearstatus;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;

import dagger.internal.Provider;

public final class WearStatusProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider wearStatusReaderProvider;

  private WearStatusProviderImpl_Factory(Provider bleProvider,
      Provider wearStatusReaderProvider) {
    this.bleProvider = bleProvider;
    this.wearStatusReaderProvider = wearStatusReaderProvider;
  }

  @Override
  public WearStatusProviderImpl get() {
    // bleProvider is queried before wearStatusReaderProvider. A value of the wrong type throws
    // ClassCastException.
    return newInstance((BleProvider) bleProvider.get(), (WearStatusReader) wearStatusReaderProvider.get());
  }

  public static WearStatusProviderImpl_Factory create(Provider bleProvider,
      Provider wearStatusReaderProvider) {
    return new WearStatusProviderImpl_Factory(bleProvider, wearStatusReaderProvider);
  }

  public static WearStatusProviderImpl newInstance(BleProvider bleProvider,
      WearStatusReader wearStatusReader) {
    return new WearStatusProviderImpl(bleProvider, wearStatusReader);
  }
}
