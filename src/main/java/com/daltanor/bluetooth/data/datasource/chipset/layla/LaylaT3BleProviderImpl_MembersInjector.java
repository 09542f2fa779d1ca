/*
 * Injects the logger into an already constructed LaylaT3BleProviderImpl by delegating to the
 * shared RazerBaseBleProviderImpl_MembersInjector routine. LaylaT3BleProviderImpl_Factory.get
 * performs the same step after construction.
 */
package com.daltanor.bluetooth.data.datasource.chipset.layla;

import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl_MembersInjector;
import com.daltanor.common.utils.BleAnalyticsLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LaylaT3BleProviderImpl_MembersInjector implements MembersInjector<LaylaT3BleProviderImpl> {
  private final Provider<BleAnalyticsLogger> loggerProvider;

  private LaylaT3BleProviderImpl_MembersInjector(Provider<BleAnalyticsLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(LaylaT3BleProviderImpl instance) {
    // Resolves the logger provider anew on every call rather than keeping the first result.
    RazerBaseBleProviderImpl_MembersInjector.injectInjectAnalyticsLogger(instance, loggerProvider.get());
  }

  public static MembersInjector<LaylaT3BleProviderImpl> create(
      Provider<BleAnalyticsLogger> loggerProvider) {
    return new LaylaT3BleProviderImpl_MembersInjector(loggerProvider);
  }
}
