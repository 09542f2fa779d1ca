package com.daltanor.bluetooth.data.datasource.chipset.layla;

import android.content.Context;

import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl_MembersInjector;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.BleAnalyticsLogger;

import unnamed.Provider2;

/**
 * Builds a LaylaT3BleProviderImpl from a context and coroutine scopes, then sets the analytics
 * logger after construction.
 */
public final class LaylaT3BleProviderImpl_Factory implements Provider2<LaylaT3BleProviderImpl> {
  private final Provider2<Context> contextProvider;

  private final Provider2<CoroutineScopes> coroutineScopesProvider;

  private final Provider2<BleAnalyticsLogger> loggerProvider;

  private LaylaT3BleProviderImpl_Factory(Provider2<Context> contextProvider,
      Provider2<CoroutineScopes> coroutineScopesProvider,
      Provider2<BleAnalyticsLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LaylaT3BleProviderImpl get() {
    // Each get() resolves the providers again, so instances share dependencies only where the
    // bindings do.
    LaylaT3BleProviderImpl instance = newInstance(contextProvider.get(), coroutineScopesProvider.get());
    // Runs after the constructor, so the logger is still unset while the constructor runs.
    RazerBaseBleProviderImpl_MembersInjector.injectInjectAnalyticsLogger(instance, loggerProvider.get());
    return instance;
  }

  public static LaylaT3BleProviderImpl_Factory create(Provider2<Context> contextProvider,
      Provider2<CoroutineScopes> coroutineScopesProvider,
      Provider2<BleAnalyticsLogger> loggerProvider) {
    return new LaylaT3BleProviderImpl_Factory(contextProvider, coroutineScopesProvider, loggerProvider);
  }

  /**
   * Returns an object with no logger set; whoever calls this has to inject one.
   */
  public static LaylaT3BleProviderImpl newInstance(Context context,
      CoroutineScopes coroutineScopes) {
    return new LaylaT3BleProviderImpl(context, coroutineScopes);
  }
}
