package com.daltanor.device.manager.quickconnect;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler;

import dagger.internal.Provider;

/**
 * Builds a QuickConnectProviderImpl with the same five dependencies as the P4 variant, and each
 * get() creates a new instance.
 */
public final class QuickConnectProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider gameModeReadWriteHandlerProvider;

  private final Provider readWriteHandlerProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private QuickConnectProviderImpl_Factory(Provider bleProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider readWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider) {
    this.bleProvider = bleProvider;
    this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public QuickConnectProviderImpl get() {
    // The game-mode and quick-connect handlers arrive in adjacent slots of the same Provider
    // type. A mix-up therefore shows up only as a runtime ClassCastException.
    return newInstance((BleProvider) bleProvider.get(), (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(), (QuickConnectReadWriteHandler) readWriteHandlerProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get());
  }

  /**
   * This is the sole entry point to the factory. Because every parameter is an untyped Provider,
   * the compiler cannot catch arguments passed out of order.
   */
  public static QuickConnectProviderImpl_Factory create(Provider bleProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider readWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider) {
    return new QuickConnectProviderImpl_Factory(bleProvider, gameModeReadWriteHandlerProvider, readWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider);
  }

  /**
   * Constructs directly from resolved dependencies, with the types checked at compile time.
   */
  public static QuickConnectProviderImpl newInstance(BleProvider bleProvider,
      GameModeReadWriteHandler gameModeReadWriteHandler,
      QuickConnectReadWriteHandler readWriteHandler, CoroutineScopes coroutineScopes,
      TextUtils textUtils) {
    return new QuickConnectProviderImpl(bleProvider, gameModeReadWriteHandler, readWriteHandler, coroutineScopes, textUtils);
  }
}
