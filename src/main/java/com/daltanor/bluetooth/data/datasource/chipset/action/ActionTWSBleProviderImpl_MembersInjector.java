/*
 * Supplies the logger to an ActionTWSBleProviderImpl that was constructed elsewhere. It delegates
 * to the same shared RazerBaseBleProviderImpl_MembersInjector routine that
 * ActionTWSBleProviderImpl_Factory.get calls after construction.
 */
package com.daltanor.bluetooth.data.datasource.chipset.action;

import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl_MembersInjector;
import com.daltanor.common.utils.BleAnalyticsLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActionTWSBleProviderImpl_MembersInjector implements MembersInjector<ActionTWSBleProviderImpl> {
  private final Provider<BleAnalyticsLogger> loggerProvider;

  private ActionTWSBleProviderImpl_MembersInjector(Provider<BleAnalyticsLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(ActionTWSBleProviderImpl instance) {
    // The logger provider is queried on each call, so injecting two instances asks it twice.
    RazerBaseBleProviderImpl_MembersInjector.injectInjectAnalyticsLogger(instance, loggerProvider.get());
  }

  public static MembersInjector<ActionTWSBleProviderImpl> create(
      Provider<BleAnalyticsLogger> loggerProvider) {
    return new ActionTWSBleProviderImpl_MembersInjector(loggerProvider);
  }
}
