/*
 * Creates OutputSourceHeadsetProviderImpl objects from a BLE provider and a headset read/write
 * handler provider. get resolves both, casts them and builds a new instance via newInstance.
 */
package com.daltanor.device.manager.outputsourceheadset;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;

import dagger.internal.Provider;

public final class OutputSourceHeadsetProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider readWriteHandlerProvider;

  private OutputSourceHeadsetProviderImpl_Factory(Provider bleProvider,
      Provider readWriteHandlerProvider) {
    this.bleProvider = bleProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
  }

  @Override
  public OutputSourceHeadsetProviderImpl get() {
    // Both dependencies are resolved again on each call, and a provider of the wrong type throws
    // ClassCastException at the cast.
    return newInstance((BleProvider) bleProvider.get(), (OutputSourceHeadsetReadWriteHandler) readWriteHandlerProvider.get());
  }

  public static OutputSourceHeadsetProviderImpl_Factory create(Provider bleProvider,
      Provider readWriteHandlerProvider) {
    return new OutputSourceHeadsetProviderImpl_Factory(bleProvider, readWriteHandlerProvider);
  }

  /**
   * Callers that already have both dependencies in hand can use this directly.
   */
  public static OutputSourceHeadsetProviderImpl newInstance(BleProvider bleProvider,
      OutputSourceHeadsetReadWriteHandler readWriteHandler) {
    return new OutputSourceHeadsetProviderImpl(bleProvider, readWriteHandler);
  }
}
