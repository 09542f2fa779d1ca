package com.daltanor.bluetooth.data.datasource.chipset.avnera.noa;

import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl_MembersInjector;
import com.daltanor.common.utils.BleAnalyticsLogger;

import unnamed.MembersInjector;
import unnamed.Provider2;

/**
 * Injects only the analytics logger, through the base-class injector, into a NoaT1BleProviderImpl
 * that already exists.
 */
public final class NoaT1BleProviderImpl_MembersInjector implements MembersInjector<NoaT1BleProviderImpl> {
  private final Provider2<BleAnalyticsLogger> loggerProvider;

  private NoaT1BleProviderImpl_MembersInjector(Provider2<BleAnalyticsLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(NoaT1BleProviderImpl instance) {
    // The provider is asked again on each call rather than once and cached.
    RazerBaseBleProviderImpl_MembersInjector.injectInjectAnalyticsLogger(instance, loggerProvider.get());
  }

  public static MembersInjector<NoaT1BleProviderImpl> create(
      Provider2<BleAnalyticsLogger> loggerProvider) {
    return new NoaT1BleProviderImpl_MembersInjector(loggerProvider);
  }
}
