package com.daltanor.device.manager.mic.state;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.device.model.MicSettings;

import unnamed.Provider2;

/**
 * Builds a MicMuteProviderImpl from three providers, and every get() returns a fresh object.
 */
public final class MicMuteProviderImpl_Factory implements Provider2 {
  private final Provider2 bleProvider;

  private final Provider2 readWriterHandlerProvider;

  private final Provider2 settingsProvider;

  private MicMuteProviderImpl_Factory(Provider2 bleProvider,
      Provider2 readWriterHandlerProvider,
      Provider2 settingsProvider) {
    this.bleProvider = bleProvider;
    this.readWriterHandlerProvider = readWriterHandlerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MicMuteProviderImpl get() {
    // The providers are resolved in constructor order: BLE, handler, then settings. A provider
    // returning the wrong type makes the cast throw.
    return newInstance((BleProvider) bleProvider.get(), (MicMuteReadWriteHandler) readWriterHandlerProvider.get(), (MicSettings) settingsProvider.get());
  }

  /**
   * This is the only public way to create the factory, because the constructor is private.
   */
  public static MicMuteProviderImpl_Factory create(Provider2 bleProvider,
      Provider2 readWriterHandlerProvider,
      Provider2 settingsProvider) {
    return new MicMuteProviderImpl_Factory(bleProvider, readWriterHandlerProvider, settingsProvider);
  }

  /**
   * Constructs the provider directly from already-resolved dependencies.
   */
  public static MicMuteProviderImpl newInstance(BleProvider bleProvider,
      MicMuteReadWriteHandler readWriterHandler, MicSettings settings) {
    return new MicMuteProviderImpl(bleProvider, readWriterHandler, settings);
  }
}
