/*
 * Supplies GlassesConfigProviderImpl objects for Dagger: the factory holds a provider of
 * CloudDevice, get() reads and casts it, and newInstance() builds from a device the caller already
 * has, without a provider.
 */
package com.daltanor.device.manager;

import com.daltanor.domain.model.cloudmanifest.CloudDevice;

import dagger.internal.Provider;

public final class GlassesConfigProviderImpl_Factory implements Provider {
  private final Provider cloudDeviceProvider;

  private GlassesConfigProviderImpl_Factory(Provider cloudDeviceProvider) {
    this.cloudDeviceProvider = cloudDeviceProvider;
  }

  public static GlassesConfigProviderImpl_Factory create(Provider cloudDeviceProvider) {
    return new GlassesConfigProviderImpl_Factory(cloudDeviceProvider);
  }

  public static GlassesConfigProviderImpl newInstance(CloudDevice cloudDevice) {
    return new GlassesConfigProviderImpl(cloudDevice);
  }

  @Override
  public GlassesConfigProviderImpl get() {
    // No caching, so each get() fetches the device again and returns a fresh instance; a null from
    // the provider passes the cast and reaches the constructor.
    return newInstance((CloudDevice) cloudDeviceProvider.get());
  }
}
