/*
 * Builds LaylaT3BleProviderImpl objects from a context provider and a coroutine-scopes provider.
 * Each result and a logger are then passed to
 * RazerBaseBleProviderImpl_MembersInjector.injectInjectAnalyticsLogger. Every get call resolves
 * all three providers again and constructs a new instance.
 */
package com.daltanor.bluetooth.data.datasource.chipset.layla;

import android.content.Context;

import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl_MembersInjector;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.BleAnalyticsLogger;

import dagger.internal.Provider;

public final class LaylaT3BleProviderImpl_Factory implements Provider<LaylaT3BleProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<BleAnalyticsLogger> loggerProvider;

  /**
   * Private, so create is the only entry point; the providers are stored without being resolved.
   */
  private LaylaT3BleProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<BleAnalyticsLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LaylaT3BleProviderImpl get() {
    // The context is resolved before the scopes because arguments are evaluated left to right, and
    // the logger is resolved only after the constructor has run.
    LaylaT3BleProviderImpl instance = newInstance(contextProvider.get(), coroutineScopesProvider.get());
    RazerBaseBleProviderImpl_MembersInjector.injectInjectAnalyticsLogger(instance, loggerProvider.get());
    return instance;
  }

  public static LaylaT3BleProviderImpl_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<BleAnalyticsLogger> loggerProvider) {
    return new LaylaT3BleProviderImpl_Factory(contextProvider, coroutineScopesProvider, loggerProvider);
  }

  public static LaylaT3BleProviderImpl newInstance(Context context,
      CoroutineScopes coroutineScopes) {
    // Skips the logger step, so callers of this method must inject members themselves.
    return new LaylaT3BleProviderImpl(context, coroutineScopes);
  }
}
