/*
 * Builds AudioMuteProviderImpl objects: create keeps a BleProvider supplier and a mute read/write
 * handler supplier, and each get() resolves both and constructs a new instance through
 * newInstance.
 */
package com.daltanor.device.manager.audio.mute;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;

import dagger.internal.Provider;

public final class AudioMuteProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider readWriteHandlerProvider;

  private AudioMuteProviderImpl_Factory(Provider bleProvider,
      Provider readWriteHandlerProvider) {
    this.bleProvider = bleProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
  }

  public static AudioMuteProviderImpl_Factory create(Provider bleProvider,
      Provider readWriteHandlerProvider) {
    return new AudioMuteProviderImpl_Factory(bleProvider, readWriteHandlerProvider);
  }

  public static AudioMuteProviderImpl newInstance(BleProvider bleProvider,
      AudioMuteReadWriteHandler readWriteHandler) {
    return new AudioMuteProviderImpl(bleProvider, readWriteHandler);
  }

  @Override
  public AudioMuteProviderImpl get() {
    // The casts are the only type check on the raw providers. If the two are passed to create
    // swapped, this line throws ClassCastException instead of failing at compile time.
    return newInstance((BleProvider)bleProvider.get(), (AudioMuteReadWriteHandler)readWriteHandlerProvider.get());
  }
}
