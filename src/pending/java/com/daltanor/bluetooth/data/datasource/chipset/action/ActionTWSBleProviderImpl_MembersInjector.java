package com.daltanor.bluetooth.data.datasource.chipset.action;

import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl_MembersInjector;
import com.daltanor.common.utils.BleAnalyticsLogger;

import unnamed.MembersInjector;
import unnamed.Provider2;

/**
 * Sets only the analytics logger, through the shared base-class injector, on an instance that was
 * already built elsewhere.
 */
public final class ActionTWSBleProviderImpl_MembersInjector implements MembersInjector<ActionTWSBleProviderImpl> {
  private final Provider2<BleAnalyticsLogger> loggerProvider;

  private ActionTWSBleProviderImpl_MembersInjector(Provider2<BleAnalyticsLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(ActionTWSBleProviderImpl instance) {
    // Asks the provider on every call, so injecting twice may assign a different logger instance.
    RazerBaseBleProviderImpl_MembersInjector.injectInjectAnalyticsLogger(instance, loggerProvider.get());
  }

  public static MembersInjector<ActionTWSBleProviderImpl> create(
      Provider2<BleAnalyticsLogger> loggerProvider) {
    return new ActionTWSBleProviderImpl_MembersInjector(loggerProvider);
  }
}
