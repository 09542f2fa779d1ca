/*
 * Supplies SoundbarConfigProviderImpl objects for Dagger: create() keeps a provider of
 * CloudDevice, get() resolves and casts it and passes it to newInstance(), which builds the object
 * from a device already in hand.
 */
package com.daltanor.device.manager;

import com.daltanor.domain.model.cloudmanifest.CloudDevice;

import dagger.internal.Provider;

public final class SoundbarConfigProviderImpl_Factory implements Provider {
  private final Provider cloudDeviceProvider;

  private SoundbarConfigProviderImpl_Factory(Provider cloudDeviceProvider) {
    this.cloudDeviceProvider = cloudDeviceProvider;
  }

  public static SoundbarConfigProviderImpl_Factory create(
      Provider cloudDeviceProvider) {
    return new SoundbarConfigProviderImpl_Factory(cloudDeviceProvider);
  }

  public static SoundbarConfigProviderImpl newInstance(CloudDevice cloudDevice) {
    return new SoundbarConfigProviderImpl(cloudDevice);
  }

  @Override
  public SoundbarConfigProviderImpl get() {
    // Nothing is cached here, so every call reads the provider anew and yields a separate
    // instance; a wrong value type throws ClassCastException at this cast.
    return newInstance((CloudDevice) cloudDeviceProvider.get());
  }
}
