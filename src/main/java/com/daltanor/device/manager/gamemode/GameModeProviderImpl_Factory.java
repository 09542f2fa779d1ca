/*
 * Produces GameModeProviderImpl objects from a BleProvider, a GameModeReadWriteHandler,
 * CoroutineScopes, TextUtils and an AnalyticsHelper. create holds five unresolved providers; each
 * get() resolves them in field order and passes the cast results to newInstance, which runs the
 * constructor, so every get() returns a separate instance. Here the handler precedes the scopes,
 * while the sibling game mode factory takes scopes before the handler.
 */
package com.daltanor.device.manager.gamemode;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import dagger.internal.Provider;

public final class GameModeProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider gameModeReadWriteHandlerProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private final Provider analyticsHelperProvider;

  private GameModeProviderImpl_Factory(Provider bleProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider analyticsHelperProvider) {
    this.bleProvider = bleProvider;
    this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public GameModeProviderImpl get() {
    // Queries run left to right from BLE to analytics. A provider returning the wrong class
    // surfaces here as a ClassCastException, because the raw Provider fields carry no type.
    return newInstance((BleProvider) bleProvider.get(), (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get());
  }

  /**
   * Providers must come as BLE, handler, scopes, text utils, analytics; since all are raw
   * Provider, a swap compiles and breaks only at get().
   */
  public static GameModeProviderImpl_Factory create(Provider bleProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider analyticsHelperProvider) {
    return new GameModeProviderImpl_Factory(bleProvider, gameModeReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider, analyticsHelperProvider);
  }

  /**
   * Builds the provider straight from ready dependencies, with typed parameters that reject a
   * wrong argument at compile time.
   */
  public static GameModeProviderImpl newInstance(BleProvider bleProvider,
      GameModeReadWriteHandler gameModeReadWriteHandler, CoroutineScopes coroutineScopes,
      TextUtils textUtils, AnalyticsHelper analyticsHelper) {
    return new GameModeProviderImpl(bleProvider, gameModeReadWriteHandler, coroutineScopes, textUtils, analyticsHelper);
  }
}
