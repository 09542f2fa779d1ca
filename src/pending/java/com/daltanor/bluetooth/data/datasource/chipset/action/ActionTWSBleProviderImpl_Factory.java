package com.daltanor.bluetooth.data.datasource.chipset.action;

import android.content.Context;

import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl_MembersInjector;
import com.daltanor.bluetooth.data.datasource.common.reader.GRSReader;
import com.daltanor.bluetooth.utils.V4ProtocolUtils;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.BleAnalyticsLogger;

import java.util.UUID;

import unnamed.Provider2;

/**
 * Builds an ActionTWSBleProviderImpl from six providers. Five feed the constructor; the logger is
 * set afterwards as a member, so it is not available while the constructor runs.
 */
public final class ActionTWSBleProviderImpl_Factory implements Provider2<ActionTWSBleProviderImpl> {
  private final Provider2<Context> contextProvider;

  private final Provider2<CoroutineScopes> coroutineScopesProvider;

  private final Provider2<UUID> serviceUUIDProvider;

  private final Provider2<V4ProtocolUtils> v4ProtocolUtilsProvider;

  private final Provider2<GRSReader> grsReaderProvider;

  private final Provider2<BleAnalyticsLogger> loggerProvider;

  private ActionTWSBleProviderImpl_Factory(Provider2<Context> contextProvider,
      Provider2<CoroutineScopes> coroutineScopesProvider, Provider2<UUID> serviceUUIDProvider,
      Provider2<V4ProtocolUtils> v4ProtocolUtilsProvider, Provider2<GRSReader> grsReaderProvider,
      Provider2<BleAnalyticsLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.serviceUUIDProvider = serviceUUIDProvider;
    this.v4ProtocolUtilsProvider = v4ProtocolUtilsProvider;
    this.grsReaderProvider = grsReaderProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ActionTWSBleProviderImpl get() {
    // Each call asks every provider again, so whether the context, scopes or readers are shared
    // between instances depends on how those providers are bound.
    ActionTWSBleProviderImpl instance = newInstance(contextProvider.get(), coroutineScopesProvider.get(), serviceUUIDProvider.get(), v4ProtocolUtilsProvider.get(), grsReaderProvider.get());
    // The logger is injected only after construction, so the order matters: constructor code that
    // touched the logger would still see it unset.
    RazerBaseBleProviderImpl_MembersInjector.injectInjectAnalyticsLogger(instance, loggerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static ActionTWSBleProviderImpl_Factory create(Provider2<Context> contextProvider,
      Provider2<CoroutineScopes> coroutineScopesProvider, Provider2<UUID> serviceUUIDProvider,
      Provider2<V4ProtocolUtils> v4ProtocolUtilsProvider, Provider2<GRSReader> grsReaderProvider,
      Provider2<BleAnalyticsLogger> loggerProvider) {
    return new ActionTWSBleProviderImpl_Factory(contextProvider, coroutineScopesProvider, serviceUUIDProvider, v4ProtocolUtilsProvider, grsReaderProvider, loggerProvider);
  }

  /**
   * Builds the object without member injection, so callers of this method must set the analytics
   * logger themselves.
   */
  public static ActionTWSBleProviderImpl newInstance(Context context,
      CoroutineScopes coroutineScopes, UUID serviceUUID, V4ProtocolUtils v4ProtocolUtils,
      GRSReader grsReader) {
    return new ActionTWSBleProviderImpl(context, coroutineScopes, serviceUUID, v4ProtocolUtils, grsReader);
  }
}
