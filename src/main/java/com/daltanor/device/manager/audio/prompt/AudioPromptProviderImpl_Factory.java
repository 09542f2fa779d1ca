/*
 * Builds AudioPromptProviderImpl objects from four providers held since create. Each get()
 * resolves them, casts each to its concrete type and calls newInstance, producing a new instance
 * per call.
 */
package com.daltanor.device.manager.audio.prompt;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class AudioPromptProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider coroutineScopesProvider;

  private final Provider readWriteHandlerProvider;

  private final Provider textUtilsProvider;

  /**
   * The order here is BleProvider, coroutine scopes, handler, text utilities, unlike
   * AudioModeProviderImpl_Factory where the handler comes second. Callers of create must follow
   * this class's own order, since every parameter is a raw Provider.
   */
  private AudioPromptProviderImpl_Factory(Provider bleProvider,
      Provider coroutineScopesProvider, Provider readWriteHandlerProvider,
      Provider textUtilsProvider) {
    this.bleProvider = bleProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  public static AudioPromptProviderImpl_Factory create(Provider bleProvider,
      Provider coroutineScopesProvider, Provider readWriteHandlerProvider,
      Provider textUtilsProvider) {
    return new AudioPromptProviderImpl_Factory(bleProvider, coroutineScopesProvider, readWriteHandlerProvider, textUtilsProvider);
  }

  /**
   * Lets a caller that already holds the four resolved objects build an instance without going
   * through providers, with each argument type checked by the compiler.
   */
  public static AudioPromptProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, P4AudioPromptReadWriteHandler readWriteHandler,
      TextUtils textUtils) {
    return new AudioPromptProviderImpl(bleProvider, coroutineScopes, readWriteHandler, textUtils);
  }

  @Override
  public AudioPromptProviderImpl get() {
    return newInstance((BleProvider)bleProvider.get(), (CoroutineScopes)coroutineScopesProvider.get(), (P4AudioPromptReadWriteHandler)readWriteHandlerProvider.get(), (TextUtils)textUtilsProvider.get());
  }
}
