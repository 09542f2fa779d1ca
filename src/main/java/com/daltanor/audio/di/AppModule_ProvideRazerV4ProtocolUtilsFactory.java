/*
 * Supplies the V4ProtocolUtils object from AppModule's argument-free provider method. get() and
 * the static method follow the same path to the module.
 */
package com.daltanor.audio.di;

import com.daltanor.bluetooth.utils.V4ProtocolUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideRazerV4ProtocolUtilsFactory implements Provider {
  private final AppModule module;

  private AppModule_ProvideRazerV4ProtocolUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public V4ProtocolUtils get() {
    return provideRazerV4ProtocolUtils(module);
  }

  public static AppModule_ProvideRazerV4ProtocolUtilsFactory create(AppModule module) {
    return new AppModule_ProvideRazerV4ProtocolUtilsFactory(module);
  }

  public static V4ProtocolUtils provideRazerV4ProtocolUtils(AppModule instance) {
    V4ProtocolUtils utils = instance.provideRazerV4ProtocolUtils();
    // A null from the module is turned into a NullPointerException here. Because nothing is
    // stored, each get() calls the module again.
    Preconditions.checkNotNullFromComponent(utils);
    return utils;
  }
}
