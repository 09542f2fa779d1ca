/*
 * Yields FitTestProviderImpl objects wired to a BleProvider, a FitTestReadWriteHandler,
 * CoroutineScopes, TextUtils and SharedPreferencesUtils. create keeps five providers unresolved;
 * each get() queries them in field order and passes the casts to newInstance, which calls the
 * constructor. The same five-slot order runs through create, the constructor, get() and
 * newInstance, and a mismatch in any of them is caught only by a runtime cast.
 */
package com.daltanor.device.manager.fittest;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class FitTestProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider fitTestReadWriteHandlerProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private final Provider sharedPreferencesUtilsProvider;

  /**
   * Private; reached only through create, with parameters stored one-to-one in fields of the same
   * names.
   */
  private FitTestProviderImpl_Factory(Provider bleProvider,
      Provider fitTestReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider sharedPreferencesUtilsProvider) {
    this.bleProvider = bleProvider;
    this.fitTestReadWriteHandlerProvider = fitTestReadWriteHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  @Override
  public FitTestProviderImpl get() {
    // Providers are queried left to right, BLE first and preferences last. A provider returning
    // the wrong type fails here with ClassCastException, because the raw Provider fields hold no
    // type information.
    return newInstance((BleProvider) bleProvider.get(), (FitTestReadWriteHandler) fitTestReadWriteHandlerProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get());
  }

  /**
   * Parameters are all untyped Provider, so order is the only guard: BLE, handler, scopes, text
   * utils, preferences, matching the constructor and get().
   */
  public static FitTestProviderImpl_Factory create(Provider bleProvider,
      Provider fitTestReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider sharedPreferencesUtilsProvider) {
    return new FitTestProviderImpl_Factory(bleProvider, fitTestReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider, sharedPreferencesUtilsProvider);
  }

  /**
   * Builds the provider directly from ready dependencies; unlike get(), the typed parameters here
   * let the compiler reject misplaced arguments.
   */
  public static FitTestProviderImpl newInstance(BleProvider bleProvider,
      FitTestReadWriteHandler fitTestReadWriteHandler, CoroutineScopes coroutineScopes,
      TextUtils textUtils, SharedPreferencesUtils sharedPreferencesUtils) {
    return new FitTestProviderImpl(bleProvider, fitTestReadWriteHandler, coroutineScopes, textUtils, sharedPreferencesUtils);
  }
}
