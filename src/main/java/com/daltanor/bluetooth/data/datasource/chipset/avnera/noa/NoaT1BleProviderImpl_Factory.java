/*
 * Builds NoaT1BleProviderImpl objects from a context provider and a coroutine-scopes provider.
 * Each result and a logger are then passed to
 * RazerBaseBleProviderImpl_MembersInjector.injectInjectAnalyticsLogger. Every get call resolves
 * all three providers again and constructs a new instance.
 */
package com.daltanor.bluetooth.data.datasource.chipset.avnera.noa;

import android.content.Context;

import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl_MembersInjector;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.BleAnalyticsLogger;

import dagger.internal.Provider;

public final class NoaT1BleProviderImpl_Factory implements Provider<NoaT1BleProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<BleAnalyticsLogger> loggerProvider;

  /**
   * Private, so create is the only entry point; the providers are stored without being resolved.
   */
  private NoaT1BleProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<BleAnalyticsLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NoaT1BleProviderImpl get() {
    // The context is resolved before the scopes because arguments are evaluated left to right, and
    // the logger is resolved only after the constructor has run.
    NoaT1BleProviderImpl instance = newInstance(contextProvider.get(), coroutineScopesProvider.get());
    RazerBaseBleProviderImpl_MembersInjector.injectInjectAnalyticsLogger(instance, loggerProvider.get());
    return instance;
  }

  public static NoaT1BleProviderImpl_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<BleAnalyticsLogger> loggerProvider) {
    return new NoaT1BleProviderImpl_Factory(contextProvider, coroutineScopesProvider, loggerProvider);
  }

  /**
   * Skips the logger step, so callers of this method must inject members themselves.
   */
  public static NoaT1BleProviderImpl newInstance(Context context,
      CoroutineScopes coroutineScopes) {
    return new NoaT1BleProviderImpl(context, coroutineScopes);
  }
}
