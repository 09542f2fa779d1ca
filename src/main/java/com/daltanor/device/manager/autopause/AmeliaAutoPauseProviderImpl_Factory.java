/*
 * Builds AmeliaAutoPauseProviderImpl objects from four providers. Each get() resolves them in
 * constructor order, casts them and calls newInstance, so each call gives a new instance.
 */
package com.daltanor.device.manager.autopause;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class AmeliaAutoPauseProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private final Provider readWriteHandlerProvider;

  /**
   * Takes the same four dependency types as AutoPauseProviderImpl_Factory but in a different
   * order, with coroutine scopes and text utilities before the handler. Providers lined up for one
   * factory's create therefore cannot be passed to the other in the same order.
   */
  private AmeliaAutoPauseProviderImpl_Factory(Provider bleProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider readWriteHandlerProvider) {
    this.bleProvider = bleProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
  }

  public static AmeliaAutoPauseProviderImpl_Factory create(Provider bleProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider readWriteHandlerProvider) {
    return new AmeliaAutoPauseProviderImpl_Factory(bleProvider, coroutineScopesProvider, textUtilsProvider, readWriteHandlerProvider);
  }

  public static AmeliaAutoPauseProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, TextUtils textUtils,
      AutoPauseReadWriteHandler readWriteHandler) {
    return new AmeliaAutoPauseProviderImpl(bleProvider, coroutineScopes, textUtils, readWriteHandler);
  }

  @Override
  public AmeliaAutoPauseProviderImpl get() {
    // The cast on each raw provider result is the only type check, so a misordered create call
    // fails here with ClassCastException. A null result passes its cast unchanged.
    return newInstance((BleProvider)bleProvider.get(), (CoroutineScopes)coroutineScopesProvider.get(), (TextUtils)textUtilsProvider.get(), (AutoPauseReadWriteHandler)readWriteHandlerProvider.get());
  }
}
