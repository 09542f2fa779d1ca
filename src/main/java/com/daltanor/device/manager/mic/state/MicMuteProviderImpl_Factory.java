/*
 * Produces MicMuteProviderImpl objects from three stored providers. create keeps them, and get
 * reads one value from each, casts it and passes the values to newInstance, which calls the
 * constructor, giving a fresh instance per get.
 */
package com.daltanor.device.manager.mic.state;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.device.model.MicSettings;

import dagger.internal.Provider;

public final class MicMuteProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider readWriterHandlerProvider;

  private final Provider settingsProvider;

  private MicMuteProviderImpl_Factory(Provider bleProvider,
      Provider readWriterHandlerProvider,
      Provider settingsProvider) {
    this.bleProvider = bleProvider;
    this.readWriterHandlerProvider = readWriterHandlerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MicMuteProviderImpl get() {
    // Each call asks all three providers again, so whether the settings or BLE object is shared
    // between instances depends on what those providers return.
    return newInstance((BleProvider) bleProvider.get(), (MicMuteReadWriteHandler) readWriterHandlerProvider.get(), (MicSettings) settingsProvider.get());
  }

  public static MicMuteProviderImpl_Factory create(Provider bleProvider,
      Provider readWriterHandlerProvider,
      Provider settingsProvider) {
    return new MicMuteProviderImpl_Factory(bleProvider, readWriterHandlerProvider, settingsProvider);
  }

  public static MicMuteProviderImpl newInstance(BleProvider bleProvider,
      MicMuteReadWriteHandler readWriterHandler, MicSettings settings) {
    return new MicMuteProviderImpl(bleProvider, readWriterHandler, settings);
  }
}
