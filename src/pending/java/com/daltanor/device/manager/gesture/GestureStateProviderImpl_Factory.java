package com.daltanor.device.manager.gesture;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import unnamed.Provider2;

/**
 * Builds a new GestureStateProviderImpl on each get() call from four providers; nothing here
 * caches the result, so any single-instance rule is up to whoever wraps this factory.
 */
public final class GestureStateProviderImpl_Factory implements Provider2 {
  private final Provider2 bleProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 readWriteHandlerProvider;

  private final Provider2 textUtilsProvider;

  /**
   * Private so that instances come only through create(); the four providers are stored and not
   * called until get().
   */
  private GestureStateProviderImpl_Factory(Provider2 bleProvider,
      Provider2 coroutineScopesProvider,
      Provider2 readWriteHandlerProvider, Provider2 textUtilsProvider) {
    this.bleProvider = bleProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  public static GestureStateProviderImpl_Factory create(Provider2 bleProvider,
      Provider2 coroutineScopesProvider,
      Provider2 readWriteHandlerProvider, Provider2 textUtilsProvider) {
    return new GestureStateProviderImpl_Factory(bleProvider, coroutineScopesProvider, readWriteHandlerProvider, textUtilsProvider);
  }

  /**
   * Also usable without providers, for example in tests, by passing the four dependencies
   * directly.
   */
  public static GestureStateProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, P4GestureStateReadWriteHandler readWriteHandler,
      TextUtils textUtils) {
    return new GestureStateProviderImpl(bleProvider, coroutineScopes, readWriteHandler, textUtils);
  }

  @Override
  public GestureStateProviderImpl get() {

    // The casts rely on each provider yielding the matching type; a miswired provider fails here
    // with a ClassCastException instead of at create().
    GestureStateProviderImpl instance = newInstance(
    		(BleProvider) bleProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(),
        (P4GestureStateReadWriteHandler) readWriteHandlerProvider.get(),
        (TextUtils) textUtilsProvider.get());

    return instance;
  }
}
