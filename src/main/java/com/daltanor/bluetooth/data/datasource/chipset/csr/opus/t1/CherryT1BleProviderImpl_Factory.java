/*
 * Builds CherryT1BleProviderImpl objects from four constructor providers, one of them for the
 * nested OpusCherryOTAStatusMapper type and one for a ProtocolType. Each result and a logger are
 * then passed to RazerBaseBleProviderImpl_MembersInjector.injectInjectAnalyticsLogger. Providers
 * are fixed through create, and all five are resolved again on each get call, so every call
 * constructs a new instance.
 */
package com.daltanor.bluetooth.data.datasource.chipset.csr.opus.t1;

import android.content.Context;

import com.daltanor.bluetooth.data.datasource.common.ProtocolType;
import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl_MembersInjector;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.BleAnalyticsLogger;

import dagger.internal.Provider;

public final class CherryT1BleProviderImpl_Factory implements Provider<CherryT1BleProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<CherryT1BleProviderImpl.OpusCherryOTAStatusMapper> otaStatusMapperProvider;

  private final Provider<ProtocolType> protocolTypeProvider;

  private final Provider<BleAnalyticsLogger> loggerProvider;

  /**
   * Private, so create is the only way to obtain this factory; nothing is resolved here.
   */
  private CherryT1BleProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<CherryT1BleProviderImpl.OpusCherryOTAStatusMapper> otaStatusMapperProvider,
      Provider<ProtocolType> protocolTypeProvider, Provider<BleAnalyticsLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.otaStatusMapperProvider = otaStatusMapperProvider;
    this.protocolTypeProvider = protocolTypeProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CherryT1BleProviderImpl get() {
    // Arguments are evaluated left to right, so the four providers are queried in parameter order
    // before the constructor runs and before the logger provider.
    CherryT1BleProviderImpl instance = newInstance(contextProvider.get(), coroutineScopesProvider.get(), otaStatusMapperProvider.get(), protocolTypeProvider.get());
    // Runs after construction, so the logger is not set while the CherryT1BleProviderImpl
    // constructor executes.
    RazerBaseBleProviderImpl_MembersInjector.injectInjectAnalyticsLogger(instance, loggerProvider.get());
    return instance;
  }

  public static CherryT1BleProviderImpl_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<CherryT1BleProviderImpl.OpusCherryOTAStatusMapper> otaStatusMapperProvider,
      Provider<ProtocolType> protocolTypeProvider, Provider<BleAnalyticsLogger> loggerProvider) {
    return new CherryT1BleProviderImpl_Factory(contextProvider, coroutineScopesProvider, otaStatusMapperProvider, protocolTypeProvider, loggerProvider);
  }

  /**
   * Constructs the object without the logger step, so callers using this directly must run member
   * injection themselves.
   */
  public static CherryT1BleProviderImpl newInstance(Context context,
      CoroutineScopes coroutineScopes,
      CherryT1BleProviderImpl.OpusCherryOTAStatusMapper otaStatusMapper,
      ProtocolType protocolType) {
    return new CherryT1BleProviderImpl(context, coroutineScopes, otaStatusMapper, protocolType);
  }
}
