package com.daltanor.device.manager.autosleep;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;

import unnamed.Provider2;

/**
 * Factory for AutoSleepProviderImpl, resolving its two dependencies lazily in get().
 */
public final class AutoSleepProviderImpl_Factory implements Provider2 {
  private final Provider2 bleProvider;

  private final Provider2 readWriteHandlerProvider;

  private AutoSleepProviderImpl_Factory(Provider2 bleProvider,
      Provider2 readWriteHandlerProvider) {
    this.bleProvider = bleProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
  }

  public static AutoSleepProviderImpl_Factory create(Provider2 bleProvider,
      Provider2 readWriteHandlerProvider) {
    return new AutoSleepProviderImpl_Factory(bleProvider, readWriteHandlerProvider);
  }

  public static AutoSleepProviderImpl newInstance(BleProvider bleProvider,
      AutoSleepReadWriteHandler readWriteHandler) {
    return new AutoSleepProviderImpl(bleProvider, readWriteHandler);
  }

  /**
   * Each call builds a new instance. A provider of the wrong type throws ClassCastException.
   */
  @Override
  public AutoSleepProviderImpl get() {
    return newInstance((BleProvider)bleProvider.get(), (AutoSleepReadWriteHandler)readWriteHandlerProvider.get());
  }
}
