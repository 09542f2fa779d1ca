/*
 * Builds P4QuickConnectProviderImpl objects from five dependencies, two of which are read/write
 * handlers: one for game mode from another package and one for quick connect. create stores a
 * provider per dependency, get resolves all five, and newInstance passes them to the constructor
 * in the same order, yielding a new object on every get.
 */
package com.daltanor.device.manager.quickconnect;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler;

import dagger.internal.Provider;

public final class P4QuickConnectProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider gameModeReadWriteHandlerProvider;

  private final Provider quickConnectReadWriteHandlerProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private P4QuickConnectProviderImpl_Factory(Provider bleProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider quickConnectReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider) {
    this.bleProvider = bleProvider;
    this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
    this.quickConnectReadWriteHandlerProvider = quickConnectReadWriteHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public P4QuickConnectProviderImpl get() {
    // The second and third arguments are two different handler types. Swapping their providers
    // would make the casts throw at runtime rather than fail at compile time, because every field
    // is an untyped Provider.
    return newInstance((BleProvider) bleProvider.get(), (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(), (QuickConnectReadWriteHandler) quickConnectReadWriteHandlerProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get());
  }

  /**
   * This takes the two handler providers in game-mode-then-quick-connect order and passes them
   * straight to the private constructor, which stores them in matching fields. The order here
   * therefore decides which handler reaches which constructor slot.
   */
  public static P4QuickConnectProviderImpl_Factory create(Provider bleProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider quickConnectReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider) {
    return new P4QuickConnectProviderImpl_Factory(bleProvider, gameModeReadWriteHandlerProvider, quickConnectReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider);
  }

  /**
   * This static path builds the provider from dependencies that are already resolved. Its
   * parameters are typed, so the compiler rejects mismatched handlers here, unlike in create.
   */
  public static P4QuickConnectProviderImpl newInstance(BleProvider bleProvider,
      GameModeReadWriteHandler gameModeReadWriteHandler,
      QuickConnectReadWriteHandler quickConnectReadWriteHandler, CoroutineScopes coroutineScopes,
      TextUtils textUtils) {
    return new P4QuickConnectProviderImpl(bleProvider, gameModeReadWriteHandler, quickConnectReadWriteHandler, coroutineScopes, textUtils);
  }
}
