/*
 * Builds AutoPauseProviderImpl objects: create stores four providers, and each get() asks each
 * provider for its object, casts it and passes the four to newInstance to construct a new
 * instance.
 */
package com.daltanor.device.manager.autopause;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class AutoPauseProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider autoPauseReadWriteHandlerProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  /**
   * The handler provider comes second here, before coroutine scopes and text utilities. Because
   * every parameter is a raw Provider, a wrong order still compiles.
   */
  private AutoPauseProviderImpl_Factory(Provider bleProvider,
      Provider autoPauseReadWriteHandlerProvider, Provider coroutineScopesProvider,
      Provider textUtilsProvider) {
    this.bleProvider = bleProvider;
    this.autoPauseReadWriteHandlerProvider = autoPauseReadWriteHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  public static AutoPauseProviderImpl_Factory create(Provider bleProvider,
      Provider autoPauseReadWriteHandlerProvider, Provider coroutineScopesProvider,
      Provider textUtilsProvider) {
    return new AutoPauseProviderImpl_Factory(bleProvider, autoPauseReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider);
  }

  /**
   * newInstance takes already-resolved, typed objects, so direct callers get the compile-time type
   * checks that create and get() lack.
   */
  public static AutoPauseProviderImpl newInstance(BleProvider bleProvider,
      AutoPauseReadWriteHandler autoPauseReadWriteHandler, CoroutineScopes coroutineScopes,
      TextUtils textUtils) {
    return new AutoPauseProviderImpl(bleProvider, autoPauseReadWriteHandler, coroutineScopes, textUtils);
  }

  @Override
  public AutoPauseProviderImpl get() {
    // Arguments are evaluated left to right, so providers are queried in constructor order.
    return newInstance((BleProvider)bleProvider.get(), (AutoPauseReadWriteHandler)autoPauseReadWriteHandlerProvider.get(), (CoroutineScopes)coroutineScopesProvider.get(), (TextUtils)textUtilsProvider.get());
  }
}
