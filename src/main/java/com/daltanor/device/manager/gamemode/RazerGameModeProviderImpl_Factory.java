/*
 * Supplies the alternate game mode provider, built from a BleProvider, CoroutineScopes, a
 * GameModeReadWriteHandler, TextUtils and an AnalyticsHelper. create stores five raw providers
 * without resolving them. Each get() queries them in field order, casts each value and passes all
 * five to newInstance, which calls the constructor, so every call returns a new object. Its slot
 * order puts scopes before the handler, the reverse of GameModeProviderImpl_Factory.
 */
package com.daltanor.device.manager.gamemode;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import dagger.internal.Provider;

public final class RazerGameModeProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider coroutineScopesProvider;

  private final Provider gameModeReadWriteHandlerProvider;

  private final Provider textUtilsProvider;

  private final Provider analyticsHelperProvider;

  /**
   * Private, reached only through create; scopes occupy the second slot and the handler the third,
   * and the field assignments keep that order.
   */
  private RazerGameModeProviderImpl_Factory(Provider bleProvider,
      Provider coroutineScopesProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider textUtilsProvider, Provider analyticsHelperProvider) {
    this.bleProvider = bleProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public RazerGameModeProviderImpl get() {
    // The cast order must match the constructor's: BLE, scopes, handler, text utils, analytics. A
    // provider yielding the wrong type throws ClassCastException here rather than earlier.
    return newInstance((BleProvider) bleProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(), (TextUtils) textUtilsProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get());
  }

  /**
   * Providers must be passed as BLE, scopes, handler, text utils, analytics; the untyped Provider
   * parameters cannot catch a swap at compile time.
   */
  public static RazerGameModeProviderImpl_Factory create(Provider bleProvider,
      Provider coroutineScopesProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider textUtilsProvider, Provider analyticsHelperProvider) {
    return new RazerGameModeProviderImpl_Factory(bleProvider, coroutineScopesProvider, gameModeReadWriteHandlerProvider, textUtilsProvider, analyticsHelperProvider);
  }

  /**
   * Direct path for callers holding the five dependencies; the typed parameters catch a swapped
   * handler and scopes at compile time, which create cannot.
   */
  public static RazerGameModeProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, GameModeReadWriteHandler gameModeReadWriteHandler,
      TextUtils textUtils, AnalyticsHelper analyticsHelper) {
    return new RazerGameModeProviderImpl(bleProvider, coroutineScopes, gameModeReadWriteHandler, textUtils, analyticsHelper);
  }
}
