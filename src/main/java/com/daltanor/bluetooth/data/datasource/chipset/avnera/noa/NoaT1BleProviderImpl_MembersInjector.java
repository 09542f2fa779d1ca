/*
 * Injects the logger into an already constructed NoaT1BleProviderImpl by delegating to the shared
 * RazerBaseBleProviderImpl_MembersInjector routine. NoaT1BleProviderImpl_Factory.get performs the
 * same step after construction.
 */
package com.daltanor.bluetooth.data.datasource.chipset.avnera.noa;

import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl_MembersInjector;
import com.daltanor.common.utils.BleAnalyticsLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NoaT1BleProviderImpl_MembersInjector implements MembersInjector<NoaT1BleProviderImpl> {
  private final Provider<BleAnalyticsLogger> loggerProvider;

  private NoaT1BleProviderImpl_MembersInjector(Provider<BleAnalyticsLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(NoaT1BleProviderImpl instance) {
    // Resolves the logger provider anew on every call rather than keeping the first result.
    RazerBaseBleProviderImpl_MembersInjector.injectInjectAnalyticsLogger(instance, loggerProvider.get());
  }

  public static MembersInjector<NoaT1BleProviderImpl> create(
      Provider<BleAnalyticsLogger> loggerProvider) {
    return new NoaT1BleProviderImpl_MembersInjector(loggerProvider);
  }
}
