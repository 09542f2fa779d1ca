/*
 * Supplies EarbudConfigProviderImpl objects through Dagger's Provider interface: create() stores a
 * provider of CloudDevice, get() resolves it and builds the object, and newInstance() builds
 * straight from a CloudDevice the caller already has.
 */
package com.daltanor.device.manager;

import com.daltanor.domain.model.cloudmanifest.CloudDevice;

import dagger.internal.Provider;

public final class EarbudConfigProviderImpl_Factory implements Provider {
  private final Provider cloudDeviceProvider;

  private EarbudConfigProviderImpl_Factory(Provider cloudDeviceProvider) {
    this.cloudDeviceProvider = cloudDeviceProvider;
  }

  public static EarbudConfigProviderImpl_Factory create(Provider cloudDeviceProvider) {
    return new EarbudConfigProviderImpl_Factory(cloudDeviceProvider);
  }

  public static EarbudConfigProviderImpl newInstance(CloudDevice cloudDevice) {
    return new EarbudConfigProviderImpl(cloudDevice);
  }

  @Override
  public EarbudConfigProviderImpl get() {
    // Resolves the device again on every call and caches nothing, so each get() returns a new
    // instance; a value that is not a CloudDevice fails here with a ClassCastException.
    return newInstance((CloudDevice) cloudDeviceProvider.get());
  }
}
