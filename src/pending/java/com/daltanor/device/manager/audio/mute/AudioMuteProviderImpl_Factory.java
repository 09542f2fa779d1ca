package com.daltanor.device.manager.audio.mute;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;

import unnamed.Provider2;

/**
 * Factory for AudioMuteProviderImpl that resolves its two dependencies lazily in get().
 */
public final class AudioMuteProviderImpl_Factory implements Provider2 {
  private final Provider2 bleProvider;

  private final Provider2 readWriteHandlerProvider;

  private AudioMuteProviderImpl_Factory(Provider2 bleProvider,
      Provider2 readWriteHandlerProvider) {
    this.bleProvider = bleProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
  }

  public static AudioMuteProviderImpl_Factory create(Provider2 bleProvider,
      Provider2 readWriteHandlerProvider) {
    return new AudioMuteProviderImpl_Factory(bleProvider, readWriteHandlerProvider);
  }

  public static AudioMuteProviderImpl newInstance(BleProvider bleProvider,
      AudioMuteReadWriteHandler readWriteHandler) {
    return new AudioMuteProviderImpl(bleProvider, readWriteHandler);
  }

  /**
   * Each call builds a new instance. A provider of the wrong type throws ClassCastException at its
   * cast.
   */
  @Override
  public AudioMuteProviderImpl get() {
    return newInstance((BleProvider)bleProvider.get(), (AudioMuteReadWriteHandler)readWriteHandlerProvider.get());
  }
}
