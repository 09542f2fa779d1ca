/*
 * Supplies HeadsetConfigProviderImpl objects for Dagger by wrapping one provider of CloudDevice;
 * get() resolves it on demand, while newInstance() takes a ready CloudDevice and skips the
 * provider.
 */
package com.daltanor.device.manager;

import com.daltanor.domain.model.cloudmanifest.CloudDevice;

import dagger.internal.Provider;

public final class HeadsetConfigProviderImpl_Factory implements Provider {
  private final Provider cloudDeviceProvider;

  private HeadsetConfigProviderImpl_Factory(Provider cloudDeviceProvider) {
    this.cloudDeviceProvider = cloudDeviceProvider;
  }

  public static HeadsetConfigProviderImpl_Factory create(
      Provider cloudDeviceProvider) {
    return new HeadsetConfigProviderImpl_Factory(cloudDeviceProvider);
  }

  public static HeadsetConfigProviderImpl newInstance(CloudDevice cloudDevice) {
    return new HeadsetConfigProviderImpl(cloudDevice);
  }

  @Override
  public HeadsetConfigProviderImpl get() {
    // A new instance comes back on every call, built from whatever the provider returns at that
    // moment; a non-CloudDevice value fails at this cast.
    return newInstance((CloudDevice) cloudDeviceProvider.get());
  }
}
