/*
 * Builds CustomFirmwareVersionProviderImpl objects from a TextUtils and a FirmwareVersionReader.
 * create stores two providers without resolving them. Each get() then pulls both values and hands
 * them to newInstance, which calls the constructor, so every get() returns a new instance.
 */
package com.daltanor.device.manager.firmwareversion;

import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class CustomFirmwareVersionProviderImpl_Factory implements Provider {
  private final Provider textUtilsProvider;

  private final Provider firmwareVersionReaderProvider;

  private CustomFirmwareVersionProviderImpl_Factory(Provider textUtilsProvider,
      Provider firmwareVersionReaderProvider) {
    this.textUtilsProvider = textUtilsProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
  }

  @Override
  public CustomFirmwareVersionProviderImpl get() {
    // Arguments are evaluated left to right, so the text utils provider is queried before the
    // reader. The raw Provider fields carry no type, so a provider of the wrong kind fails here
    // with a ClassCastException rather than at create.
    return newInstance((TextUtils) textUtilsProvider.get(),
        (FirmwareVersionReader) firmwareVersionReaderProvider.get());
  }

  public static CustomFirmwareVersionProviderImpl_Factory create(
      Provider textUtilsProvider,
      Provider firmwareVersionReaderProvider) {
    return new CustomFirmwareVersionProviderImpl_Factory(textUtilsProvider, firmwareVersionReaderProvider);
  }

  public static CustomFirmwareVersionProviderImpl newInstance(TextUtils textUtils,
      FirmwareVersionReader firmwareVersionReader) {
    return new CustomFirmwareVersionProviderImpl(textUtils, firmwareVersionReader);
  }
}
