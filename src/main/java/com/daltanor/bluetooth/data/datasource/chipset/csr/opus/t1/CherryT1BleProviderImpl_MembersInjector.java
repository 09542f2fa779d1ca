/*
 * Injects the logger into an already constructed CherryT1BleProviderImpl by delegating to the
 * shared RazerBaseBleProviderImpl_MembersInjector routine. CherryT1BleProviderImpl_Factory.get
 * performs the same step after construction.
 */
package com.daltanor.bluetooth.data.datasource.chipset.csr.opus.t1;

import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl_MembersInjector;
import com.daltanor.common.utils.BleAnalyticsLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CherryT1BleProviderImpl_MembersInjector implements MembersInjector<CherryT1BleProviderImpl> {
  private final Provider<BleAnalyticsLogger> loggerProvider;

  private CherryT1BleProviderImpl_MembersInjector(Provider<BleAnalyticsLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(CherryT1BleProviderImpl instance) {
    // The logger provider is queried on every call; nothing is cached between injections.
    RazerBaseBleProviderImpl_MembersInjector.injectInjectAnalyticsLogger(instance, loggerProvider.get());
  }

  public static MembersInjector<CherryT1BleProviderImpl> create(
      Provider<BleAnalyticsLogger> loggerProvider) {
    return new CherryT1BleProviderImpl_MembersInjector(loggerProvider);
  }
}
