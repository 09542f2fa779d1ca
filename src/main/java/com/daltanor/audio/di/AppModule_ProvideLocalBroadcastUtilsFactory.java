/*
 * Returns the LocalBroadcastUtils object created by AppModule.provideLocalBroadcastUtils(), which
 * needs no inputs. Each get() goes back to the module, so repeated calls yield a fresh object
 * unless the module itself reuses one.
 */
package com.daltanor.audio.di;

import com.daltanor.common.utils.LocalBroadcastUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideLocalBroadcastUtilsFactory implements Provider {
  private final AppModule module;

  private AppModule_ProvideLocalBroadcastUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocalBroadcastUtils get() {
    return provideLocalBroadcastUtils(module);
  }

  public static AppModule_ProvideLocalBroadcastUtilsFactory create(AppModule module) {
    return new AppModule_ProvideLocalBroadcastUtilsFactory(module);
  }

  public static LocalBroadcastUtils provideLocalBroadcastUtils(AppModule instance) {
    LocalBroadcastUtils utils = instance.provideLocalBroadcastUtils();
    // Fails fast with a NullPointerException if the module returns null.
    Preconditions.checkNotNullFromComponent(utils);
    return utils;
  }
}
