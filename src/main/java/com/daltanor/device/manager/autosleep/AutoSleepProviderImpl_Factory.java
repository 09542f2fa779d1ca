/*
 * Builds AutoSleepProviderImpl objects from a BleProvider supplier and an
 * AutoSleepReadWriteHandler supplier, resolving both on every get() and constructing a new
 * instance each time.
 */
package com.daltanor.device.manager.autosleep;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;

import dagger.internal.Provider;

public final class AutoSleepProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider readWriteHandlerProvider;

  private AutoSleepProviderImpl_Factory(Provider bleProvider,
      Provider readWriteHandlerProvider) {
    this.bleProvider = bleProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
  }

  public static AutoSleepProviderImpl_Factory create(Provider bleProvider,
      Provider readWriteHandlerProvider) {
    return new AutoSleepProviderImpl_Factory(bleProvider, readWriteHandlerProvider);
  }

  public static AutoSleepProviderImpl newInstance(BleProvider bleProvider,
      AutoSleepReadWriteHandler readWriteHandler) {
    return new AutoSleepProviderImpl(bleProvider, readWriteHandler);
  }

  @Override
  public AutoSleepProviderImpl get() {
    // Both casts are unchecked at compile time, so a provider returning another type throws
    // ClassCastException when get() runs. A null result passes through to the constructor.
    return newInstance((BleProvider)bleProvider.get(), (AutoSleepReadWriteHandler)readWriteHandlerProvider.get());
  }
}
