/*
 * Exposes AppModule's app version number as a boxed Integer through get(), while the static
 * provideAppVersion() returns the raw int.
 */
package com.daltanor.audio.di;

import dagger.internal.Provider;

public final class AppModule_ProvideAppVersionFactory implements Provider {
  private final AppModule module;

  private AppModule_ProvideAppVersionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideAppVersion(module);
  }

  public static AppModule_ProvideAppVersionFactory create(AppModule module) {
    return new AppModule_ProvideAppVersionFactory(module);
  }

  public static int provideAppVersion(AppModule instance) {
    // The value is a primitive int here, so unlike the other module factories there is no null
    // check. Boxing happens only when get() returns.
    return instance.provideAppVersion();
  }
}
