/*
 * Builds ActionTWSBleProviderImpl objects for the Dagger graph in two steps. First, five providers
 * supply the constructor arguments. Then the new object and a logger from a sixth provider go to
 * RazerBaseBleProviderImpl_MembersInjector.injectInjectAnalyticsLogger. The providers are fixed
 * once through create, and get resolves all six again on every call, so each call constructs a new
 * instance.
 */
package com.daltanor.bluetooth.data.datasource.chipset.action;

import android.content.Context;

import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl_MembersInjector;
import com.daltanor.bluetooth.data.datasource.common.reader.GRSReader;
import com.daltanor.bluetooth.utils.V4ProtocolUtils;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.BleAnalyticsLogger;

import java.util.UUID;

import dagger.internal.Provider;

public final class ActionTWSBleProviderImpl_Factory implements Provider<ActionTWSBleProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<UUID> serviceUUIDProvider;

  private final Provider<V4ProtocolUtils> v4ProtocolUtilsProvider;

  private final Provider<GRSReader> grsReaderProvider;

  private final Provider<BleAnalyticsLogger> loggerProvider;

  /**
   * Private, so create is the only way to obtain a factory; it only stores the providers and
   * resolves none of them.
   */
  private ActionTWSBleProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScopes> coroutineScopesProvider, Provider<UUID> serviceUUIDProvider,
      Provider<V4ProtocolUtils> v4ProtocolUtilsProvider, Provider<GRSReader> grsReaderProvider,
      Provider<BleAnalyticsLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.serviceUUIDProvider = serviceUUIDProvider;
    this.v4ProtocolUtilsProvider = v4ProtocolUtilsProvider;
    this.grsReaderProvider = grsReaderProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ActionTWSBleProviderImpl get() {
    // Java evaluates arguments left to right, so the five providers are queried in parameter order
    // before the constructor runs.
    ActionTWSBleProviderImpl instance = newInstance(contextProvider.get(), coroutineScopesProvider.get(), serviceUUIDProvider.get(), v4ProtocolUtilsProvider.get(), grsReaderProvider.get());
    // This runs only after the constructor returns, so whatever it sets is not available while the
    // constructor executes.
    RazerBaseBleProviderImpl_MembersInjector.injectInjectAnalyticsLogger(instance, loggerProvider.get());
    return instance;
  }

  public static ActionTWSBleProviderImpl_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScopes> coroutineScopesProvider, Provider<UUID> serviceUUIDProvider,
      Provider<V4ProtocolUtils> v4ProtocolUtilsProvider, Provider<GRSReader> grsReaderProvider,
      Provider<BleAnalyticsLogger> loggerProvider) {
    return new ActionTWSBleProviderImpl_Factory(contextProvider, coroutineScopesProvider, serviceUUIDProvider, v4ProtocolUtilsProvider, grsReaderProvider, loggerProvider);
  }

  /**
   * Builds the object without the logger step, so a caller that uses this directly must run the
   * members injector on the result itself.
   */
  public static ActionTWSBleProviderImpl newInstance(Context context,
      CoroutineScopes coroutineScopes, UUID serviceUUID, V4ProtocolUtils v4ProtocolUtils,
      GRSReader grsReader) {
    return new ActionTWSBleProviderImpl(context, coroutineScopes, serviceUUID, v4ProtocolUtils, grsReader);
  }
}
