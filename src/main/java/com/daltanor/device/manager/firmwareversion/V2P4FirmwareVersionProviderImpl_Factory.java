/*
 * Produces V2P4FirmwareVersionProviderImpl objects from a V2P4FirmwareVersionReader and
 * CoroutineScopes. create only wraps the two providers. Each get() resolves the reader first and
 * the scopes second, then passes both to newInstance, which runs the constructor, so each get()
 * call yields a separate object.
 */
package com.daltanor.device.manager.firmwareversion;

import com.daltanor.common.di.CoroutineScopes;

import dagger.internal.Provider;

public final class V2P4FirmwareVersionProviderImpl_Factory implements Provider {
  private final Provider firmwareVersionReaderProvider;

  private final Provider coroutineScopesProvider;

  private V2P4FirmwareVersionProviderImpl_Factory(
      Provider firmwareVersionReaderProvider,
      Provider coroutineScopesProvider) {
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public V2P4FirmwareVersionProviderImpl get() {
    // The casts are checked only at runtime, so a provider that returns another type throws
    // ClassCastException here, not when the factory is created.
    return newInstance((V2P4FirmwareVersionReader) firmwareVersionReaderProvider.get(),
        (CoroutineScopes) coroutineScopesProvider.get());
  }

  /**
   * Reader comes before scopes; both parameters are raw Provider, so passing them swapped still
   * compiles and only breaks at get().
   */
  public static V2P4FirmwareVersionProviderImpl_Factory create(
      Provider firmwareVersionReaderProvider,
      Provider coroutineScopesProvider) {
    return new V2P4FirmwareVersionProviderImpl_Factory(firmwareVersionReaderProvider, coroutineScopesProvider);
  }

  /**
   * Static path for building the provider directly from ready dependencies without going through
   * any Provider.
   */
  public static V2P4FirmwareVersionProviderImpl newInstance(
      V2P4FirmwareVersionReader firmwareVersionReader, CoroutineScopes coroutineScopes) {
    return new V2P4FirmwareVersionProviderImpl(firmwareVersionReader, coroutineScopes);
  }
}
