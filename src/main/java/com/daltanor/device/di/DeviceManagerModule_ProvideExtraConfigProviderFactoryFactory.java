/*
 * Supplies ExtraConfigProviderFactory with no inputs besides the module. Each get() calls the
 * module's provideExtraConfigProviderFactory and passes the result through the same null check
 * that the static method applies.
 */
package com.daltanor.device.di;

import com.daltanor.device.manager.ExtraConfigProviderFactory;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DeviceManagerModule_ProvideExtraConfigProviderFactoryFactory implements Provider<ExtraConfigProviderFactory> {
  private final DeviceManagerModule module;

  /**
   * Private; create() is the sole way to obtain this factory.
   */
  private DeviceManagerModule_ProvideExtraConfigProviderFactoryFactory(DeviceManagerModule module) {
    this.module = module;
  }

  @Override
  public ExtraConfigProviderFactory get() {
    return provideExtraConfigProviderFactory(module);
  }

  public static DeviceManagerModule_ProvideExtraConfigProviderFactoryFactory create(
      DeviceManagerModule module) {
    return new DeviceManagerModule_ProvideExtraConfigProviderFactoryFactory(module);
  }

  public static ExtraConfigProviderFactory provideExtraConfigProviderFactory(
      DeviceManagerModule instance) {
    ExtraConfigProviderFactory factory = instance.provideExtraConfigProviderFactory();
    // A null from the module raises NullPointerException here instead of being injected.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
