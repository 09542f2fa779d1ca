/*
 * Supplies WCPConfigProviderImpl objects for Dagger by holding a provider of CloudDevice; get()
 * resolves it and calls newInstance(), which a caller with a ready device can also call directly.
 */
package com.daltanor.device.manager;

import com.daltanor.domain.model.cloudmanifest.CloudDevice;

import dagger.internal.Provider;

public final class WCPConfigProviderImpl_Factory implements Provider {
  private final Provider cloudDeviceProvider;

  private WCPConfigProviderImpl_Factory(Provider cloudDeviceProvider) {
    this.cloudDeviceProvider = cloudDeviceProvider;
  }

  public static WCPConfigProviderImpl_Factory create(Provider cloudDeviceProvider) {
    return new WCPConfigProviderImpl_Factory(cloudDeviceProvider);
  }

  public static WCPConfigProviderImpl newInstance(CloudDevice cloudDevice) {
    return new WCPConfigProviderImpl(cloudDevice);
  }

  @Override
  public WCPConfigProviderImpl get() {
    // Each get() resolves the device again and builds a fresh instance; a null from the provider
    // is passed through the cast unchanged.
    return newInstance((CloudDevice) cloudDeviceProvider.get());
  }
}
